/*
 * Applies a DiffUtil result to the notifications list's adapter so that only the changed rows
 * update, then scrolls smoothly back to position 0. Any value that is not a DiffResult throws
 * ClassCastException.
 */
package unnamed;

import android.support.v7.util.DiffUtil;

import com.raldador.screen.notifications.NotificationsFragment;

public final class NotificationsDiffConsumer implements Consumer {

    private final NotificationsFragment fragment;

    public NotificationsDiffConsumer(final NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(
            final Object param) {

        final DiffUtil.DiffResult res = (DiffUtil.DiffResult) param;
        res.dispatchUpdatesTo(fragment.recyclerView.getAdapter());

        fragment.recyclerView.smoothScrollToPosition(0);
    }
}
