package unnamed;

import com.raldador.screen.checkout.new_user.PaymentFragment;

public final class PaymentKeyFunction implements fcg {

    /**
     * Shared stateless instance that ignores its input.
     */
    public static final fcg INSTANCE = new PaymentKeyFunction();

    @Override
    public final Object a(Object o) {
        return PaymentFragment.emptyVoid();
    }

    private PaymentKeyFunction() {
    }
}
