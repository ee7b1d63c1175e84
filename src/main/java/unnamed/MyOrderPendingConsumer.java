/*
 * Updates the drawer's payments visibility when a state snapshot arrives that is not pending.
 * Pending snapshots are ignored, and any other event type fails the cast.
 */
package unnamed;

import com.raldador.screen.MyOrderActivity;

public final class MyOrderPendingConsumer implements Consumer {
    private final com.raldador.screen.MyOrderActivity activity;

    public MyOrderPendingConsumer(MyOrderActivity activity) {
        this.activity = activity;
    }

    @java.lang.Override
    public final void accept(java.lang.Object viewEvent) {
        com.raldador.screen.MyOrderActivity activity = this.activity;
        if (!((StateFlags.FlagSnapshot) viewEvent).pending) {
            activity.drawerFragment.updatePaymentsVisibility();
        }
    }
}
