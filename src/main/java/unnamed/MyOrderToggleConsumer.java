/*
 * Applies one Boolean toggle to the order screen: it requests or withdraws the menu item, and sets
 * the drawer lock and the app bar's up button to the same value. So true locks the drawer and
 * shows up, and false unlocks it and hides up. A null event throws on unboxing.
 */
package unnamed;

import com.raldador.screen.MyOrderActivity;

public final class MyOrderToggleConsumer implements Consumer {
    private final com.raldador.screen.MyOrderActivity activity;

    public MyOrderToggleConsumer(MyOrderActivity activity) {
        this.activity = activity;
    }

    @java.lang.Override
    public final void accept(java.lang.Object viewEvent) {
        com.raldador.screen.MyOrderActivity activity = this.activity;
        java.lang.Boolean enabled = (java.lang.Boolean) viewEvent;
        OptionsMenuFragment.setMenuItemRequested(activity, enabled.booleanValue(), activity);
        if (enabled) {
            activity.drawerFragment.setDrawerLocked(true, activity);
            com.raldador.screen.appbar.AppBar.setShowUpButton(activity, true);
        } else {
            activity.drawerFragment.setDrawerLocked(false, activity);
            com.raldador.screen.appbar.AppBar.setShowUpButton(activity, false);
        }
    }
}
