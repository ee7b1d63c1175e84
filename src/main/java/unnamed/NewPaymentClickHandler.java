/*
 * Routes a tap on a new-payment item after tracking the chosen type. CASH and ACCOUNT_BALANCE go
 * straight to the fragment's listener. PAY_PAL is stored on the fragment and a vault request
 * starts. ONLINE opens the new-card screen, and any other type does nothing.
 */
package unnamed;

import com.raldador.screen.checkout.payment.NewPaymentFragment;
import com.raldador.screen.checkout.payment.PaymentsAdapter;
import com.raldador.screen.checkout.payment.info.PaymentInfo;

public final class NewPaymentClickHandler implements PaymentsAdapter.ItemClickListener {

    private final NewPaymentFragment fragment;

    @Override public final void onItemClick(int position, PaymentInfo payment) {
        NewPaymentFragment fragment = this.fragment;
        PaymentMethods2.PaymentType paymentType = payment.paymentType;

        OrderPaymentMethodTracker.trackPaymentMethodChosen(fragment.getContext(), paymentType);

        switch (paymentType) {
            case CASH:
            case ACCOUNT_BALANCE:
                fragment.listener.onPaymentSelected(payment);
                return;

            case PAY_PAL:
                // Only this branch stores the payment on the fragment before handing off.
                fragment.paymentInfo = payment;
                PaymentMethodFragment.findFragment(fragment).requestPayPalVault();
                return;

            case ONLINE:
                fragment.listener.openNewCard(payment);
                return;

            default:
                String msg = "ignore payment: " + paymentType;
        }
    }

    public NewPaymentClickHandler(NewPaymentFragment fragment) {
        this.fragment = fragment;
    }
}
