/*
 * Action that drops the choose location fragment's stored subscription reference and calls
 * ActivityNavigator.hide for it. ClearPendingCheckoutAction does the same for checkout in the
 * opposite order.
 */
package unnamed;

import com.raldador.screen.checkout.location.ChooseLocationFragment;
import rx.functions.Action0;

/**
 * The subscription reference is cleared before ActivityNavigator.hide runs.
 */
public final class ClearSelectedLocationAction implements Action0 {

    private final ChooseLocationFragment fragment;

    @Override
    public final void call() {
        fragment.locationSubscription = null;
        ActivityNavigator.hide(fragment);
    }

    public ClearSelectedLocationAction(ChooseLocationFragment fragment) {
        this.fragment = fragment;
    }
}
