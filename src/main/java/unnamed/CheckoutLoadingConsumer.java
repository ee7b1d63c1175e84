/*
 * Passes each emitted Boolean, named loading, unchanged to setCanSubmit on the checkout fragment's
 * place-order fragment, with no inversion or filtering.
 */
package unnamed;

import com.raldador.screen.checkout.new_user.CheckoutFragment;

public final class CheckoutLoadingConsumer implements Consumer {

    private final CheckoutFragment fragment;

    @Override
    public final void accept(Object o) {
        Boolean loading = (Boolean) o;
        fragment.placeOrderFragment.setCanSubmit(loading);
    }

    public CheckoutLoadingConsumer(CheckoutFragment fragment) {
        this.fragment = fragment;
    }
}
