// Stand-in for the payment call of Braintree's Google Pay module (google-payment is not served).
// Google Pay is never ready here and no gateway answers, so a payment request ends as cancelled
// with Braintree's Google Pay request code, as a user leaving the payment sheet would.
package unnamed;

import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeListener;
import com.braintreepayments.api.models.BraintreeRequestCodes;

public final class GooglePayFlow {

    public static void requestPayment(PaymentClient client, GooglePayRequest request) {
        for (BraintreeListener listener : client.fragment.getListeners()) {
            if (listener instanceof BraintreeCancelListener) {
                ((BraintreeCancelListener) listener).onCancel(BraintreeRequestCodes.GOOGLE_PAYMENT);
            }
        }
    }
}
