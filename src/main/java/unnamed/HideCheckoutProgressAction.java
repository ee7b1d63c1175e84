/*
 * Action that calls OptionsMenuFragment.setMenuItemRequested with false for the checkout fragment
 * and its activity. UpdateCheckoutProgressConsumer passes true only for events of type 0.
 */
package unnamed;

import com.raldador.screen.checkout.new_user.CheckoutFragment;
import rx.functions.Action0;

public final class HideCheckoutProgressAction implements Action0 {

    private final CheckoutFragment fragment;

    @Override
    public final void call() {
        OptionsMenuFragment.setMenuItemRequested(fragment.getActivity(), false, fragment);
    }

    public HideCheckoutProgressAction(CheckoutFragment fragment) {
        this.fragment = fragment;
    }
}
