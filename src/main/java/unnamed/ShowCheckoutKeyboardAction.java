/*
 * Action bound to a checkout fragment. ShowKeyboardAction, ShowPaymentKeyboardAction and
 * HideKeyboardAction make the same call for their own fragment types, reading getActivity each
 * time they run.
 */
package unnamed;

import com.raldador.screen.checkout.new_user.CheckoutFragment;
import rx.functions.Action0;

/**
 * Calls ActivityNavigator.show with the fragment and its activity.
 */
public final class ShowCheckoutKeyboardAction implements Action0 {

    private final CheckoutFragment fragment;

    @Override
    public final void call() {
        ActivityNavigator.show(fragment, fragment.getActivity());
    }

    public ShowCheckoutKeyboardAction(CheckoutFragment fragment) {
        this.fragment = fragment;
    }
}
