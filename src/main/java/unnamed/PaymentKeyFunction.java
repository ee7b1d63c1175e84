/*
 * Stateless singleton function that discards its input and returns PaymentFragment.emptyVoid();
 * the constructor is private, so use INSTANCE.
 */
package unnamed;

import com.raldador.screen.checkout.new_user.PaymentFragment;

public final class PaymentKeyFunction implements Function {

    public static final Function INSTANCE = new PaymentKeyFunction();

    @Override
    public final Object apply(Object o) {
        return PaymentFragment.emptyVoid();
    }

    private PaymentKeyFunction() {
    }
}
