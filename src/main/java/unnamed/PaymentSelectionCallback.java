/*
 * Receives the payment the user picked.
 */
package unnamed;

import com.raldador.screen.checkout.payment.info.PaymentInfo;

public interface PaymentSelectionCallback {
    void onPaymentSelected(PaymentInfo paymentInfo);
}
