package unnamed;

import com.raldador.screen.checkout.new_user.CheckoutFragment;

/**
 * Forwards each loading value to the place-order fragment unchanged.
 */
public final class CheckoutLoadingConsumer implements fcb {

    private final CheckoutFragment fragment;

    @Override
    public final void a(Object o) {
        Boolean loading = (Boolean) o;
        fragment.placeOrderFragment.setCanSubmit(loading);
    }

    public CheckoutLoadingConsumer(CheckoutFragment fragment) {
        this.fragment = fragment;
    }
}
