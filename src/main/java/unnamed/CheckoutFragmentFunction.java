/*
 * Stateless singleton function that ignores its input and returns whatever
 * CheckoutFragment.createPaymentSource builds; the constructor is private, so use INSTANCE.
 */
package unnamed;

import com.raldador.screen.checkout.new_user.CheckoutFragment;

public final class CheckoutFragmentFunction implements Function {

    public static final Function INSTANCE = new CheckoutFragmentFunction();

    @Override
    public final Object apply(Object o) {
        return CheckoutFragment.createPaymentSource();
    }

    private CheckoutFragmentFunction() {
    }
}
