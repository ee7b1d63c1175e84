/*
 * Rebuilds the payment choice after a result. A true emission first clears the selected payment.
 * Every emission then refreshes the options, selects the default payment and rebuilds the tabs, in
 * that order.
 */
package unnamed;

import com.raldador.screen.checkout.new_user.PaymentFragment;

public final class PaymentResultConsumer implements Consumer {

    private final PaymentFragment fragment;

    @Override
    public final void accept(Object o) {
        if ((Boolean) o) {
            fragment.selectedPayment = null;
        }
        fragment.paymentOptions.refresh(fragment.getContext());
        fragment.selectDefaultPayment();
        fragment.rebuildTabs();
    }

    public PaymentResultConsumer(PaymentFragment fragment) {
        this.fragment = fragment;
    }
}
