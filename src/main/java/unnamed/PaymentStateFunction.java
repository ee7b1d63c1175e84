/*
 * Maps any input to PaymentProviderBase.isBalanceSufficient for the order and config returned by
 * PaymentFragment's static getters, both read again on each call.
 */
package unnamed;

import com.raldador.screen.checkout.new_user.PaymentFragment;

public final class PaymentStateFunction implements Function {

    private final PaymentFragment fragment;

    @Override
    public final Object apply(Object o) {
        Order appState = PaymentFragment.getAppState();
        return PaymentProviderBase.isBalanceSufficient(appState,
                PaymentFragment.getConfig());
    }

    public PaymentStateFunction(PaymentFragment fragment) {
        this.fragment = fragment;
    }
}
