/*
 * Puts a new notification list into the fragment's adapter and returns a Pair of the previous list
 * and the new one, ready to be diffed.
 */
package unnamed;

import android.support.v4.util.Pair;

import com.raldador.screen.notifications.NotificationsFragment;

import java.util.ArrayList;
import java.util.List;

public final class NotificationsMergeFunction implements Function {

    private final NotificationsFragment fragment;

    public NotificationsMergeFunction(final NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(
            final Object param) {

        final List updated = (List) param;
        final List currentList = fragment.adapter.getNotifications();

        // The old list is copied before setNotifications runs, so the copy keeps its contents even
        // if the adapter reuses that list; it is null when the adapter had no list.
        final ArrayList oldNotifications = currentList != null
                ? new ArrayList<>(currentList)
                : null;

        fragment.adapter.setNotifications(updated);

        return Pair.create(oldNotifications, updated);
    }
}
