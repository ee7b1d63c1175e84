package unnamed;

import android.view.View;

import com.raldador.screen.drawer.DrawerFragment;

/**
 * Shows the unread notification count on the drawer row and a dot on the drawer icon while any
 * notification is unread.
 */
public final class NotificationsUpdateAction implements Consumer {
    private final DrawerFragment fragment;

    public NotificationsUpdateAction(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        int count = ((Number) value).intValue();
        // The views are gone after onDestroyView.
        if (fragment.notificationsItemAmount == null) {
            return;
        }
        fragment.notificationsItemAmount.setText(String.valueOf(count));
        fragment.notificationsItemAmount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        fragment.drawerFlag = count > 0;
        if (fragment.drawerModel != null) {
            fragment.drawerModel.setShowDot(fragment.drawerFlag);
        }
    }
}
