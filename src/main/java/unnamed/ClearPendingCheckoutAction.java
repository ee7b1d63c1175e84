/*
 * Action that calls ActivityNavigator.hide for the checkout fragment, then sets its
 * checkoutSubscription field to null, dropping the stored subscription reference.
 */
package unnamed;

import com.raldador.screen.checkout.new_user.CheckoutFragment;
import rx.functions.Action0;

public final class ClearPendingCheckoutAction implements Action0 {

    private final CheckoutFragment fragment;

    @Override
    public final void call() {
        ActivityNavigator.hide(fragment);
        fragment.checkoutSubscription = null;
    }

    public ClearPendingCheckoutAction(CheckoutFragment fragment) {
        this.fragment = fragment;
    }
}
