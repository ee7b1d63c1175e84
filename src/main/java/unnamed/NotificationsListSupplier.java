/*
 * Function that ignores its input and returns whatever the notifications fragment's getFeeds()
 * gives.
 */
package unnamed;

import com.raldador.screen.notifications.NotificationsFragment;

public final class NotificationsListSupplier implements Function {

    private final NotificationsFragment fragment;

    public NotificationsListSupplier(final NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(
            final Object param) {

        return fragment.getFeeds();
    }
}
