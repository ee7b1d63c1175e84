package unnamed;

import com.raldador.screen.checkout.new_user.CheckoutFragment;

/**
 * Shared stateless instance that ignores its input and creates a payment source.
 */
public final class CheckoutFragmentFunction implements fcg {

    public static final fcg INSTANCE = new CheckoutFragmentFunction();

    @Override
    public final Object a(Object o) {
        return CheckoutFragment.createPaymentSource();
    }

    private CheckoutFragmentFunction() {
    }
}
