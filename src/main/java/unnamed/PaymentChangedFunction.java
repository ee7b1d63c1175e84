/*
 * Maps any input to a Boolean telling whether the selected payment's type differs from the payment
 * type held in app state. With no selection, the result is false.
 */
package unnamed;

import com.raldador.screen.checkout.new_user.PaymentFragment;

public final class PaymentChangedFunction implements Function {

    private final PaymentFragment fragment;

    @Override
    public final Object apply(Object o) {
        return fragment.selectedPayment != null &&
                !fragment.selectedPayment.paymentType.equals(PaymentFragment.getAppState().payment.type);
    }

    public PaymentChangedFunction(PaymentFragment fragment) {
        this.fragment = fragment;
    }
}
