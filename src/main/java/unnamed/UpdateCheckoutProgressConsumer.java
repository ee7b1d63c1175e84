/*
 * Maps checkout manager events onto the options menu flag. Type 0 calls setMenuItemRequested with
 * true, and every other type calls it with false, as HideCheckoutProgressAction does.
 */
package unnamed;

import com.raldador.screen.checkout.new_user.CheckoutFragment;

public final class UpdateCheckoutProgressConsumer implements Consumer {

    private final CheckoutFragment fragment;

    @Override
    public final void accept(Object o) {
        CheckoutManager.Event event = (CheckoutManager.Event) o;
        // An event of type 1 or 2, for example, takes the else branch.
        if (event.isType(0)) {
            OptionsMenuFragment.setMenuItemRequested(fragment.getActivity(), true, fragment);
        } else {
            OptionsMenuFragment.setMenuItemRequested(fragment.getActivity(), false, fragment);
        }
    }

    public UpdateCheckoutProgressConsumer(CheckoutFragment fragment) {
        this.fragment = fragment;
    }
}
