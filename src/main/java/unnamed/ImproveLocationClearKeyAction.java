/*
 * Action that sets the fragment's postcodeSubscription field to null when called; it does nothing
 * else with the subscription.
 */
package unnamed;

import com.raldador.screen.location_change.autolocate.ImproveLocationFragment;

public final class ImproveLocationClearKeyAction implements Action2 {

    private final ImproveLocationFragment fragment;

    public ImproveLocationClearKeyAction(ImproveLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        fragment.postcodeSubscription = null;
    }
}
