/*
 * Action that withdraws the activity's menu item request by passing false to
 * OptionsMenuFragment.setMenuItemRequested, with the activity filling both activity arguments.
 * MyOrderToggleConsumer makes the same call with the flag it receives.
 */
package unnamed;

import com.raldador.screen.MyOrderActivity;
import rx.functions.Action0;

public final class MyOrderHideAction implements Action0 {
    private final com.raldador.screen.MyOrderActivity activity;

    public MyOrderHideAction(MyOrderActivity activity) {
        this.activity = activity;
    }

    @java.lang.Override
    public final void call() {
        MyOrderActivity activity = this.activity;
        OptionsMenuFragment.setMenuItemRequested(activity, false, activity);
    }
}
