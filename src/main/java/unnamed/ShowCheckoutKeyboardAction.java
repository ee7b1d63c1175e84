package unnamed;

import com.raldador.screen.checkout.new_user.CheckoutFragment;

/**
 * Calls ProgressDialogManager.show with the fragment and its activity.
 */
public final class ShowCheckoutKeyboardAction implements fca {

    private final CheckoutFragment fragment;

    @Override
    public final void call() {
        ProgressDialogManager.show(fragment, fragment.getActivity());
    }

    public ShowCheckoutKeyboardAction(CheckoutFragment fragment) {
        this.fragment = fragment;
    }
}
