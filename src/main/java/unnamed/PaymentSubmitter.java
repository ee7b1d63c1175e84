/*
 * Implemented by tabs that can submit a payment; the nested listener receives the chosen payment
 * and whether it is valid.
 */
package unnamed;

import com.raldador.screen.checkout.payment.info.PaymentInfo;

public interface PaymentSubmitter {
    void submit();

    interface PaymentSelectionListener {
        void onPaymentChosen(PaymentInfo paymentInfo, boolean isValid);
    }
}
