package unnamed;

import com.raldador.screen.checkout.new_user.CheckoutFragment;

/**
 * Calls ActivityNavigator.show with the fragment and its activity.
 */
public final class ShowCheckoutKeyboardAction implements fca {

    private final CheckoutFragment fragment;

    @Override
    public final void call() {
        ActivityNavigator.show(fragment, fragment.getActivity());
    }

    public ShowCheckoutKeyboardAction(CheckoutFragment fragment) {
        this.fragment = fragment;
    }
}
