// Stand-in for the request of Braintree's Google Pay module (google-payment is not served): the
// transaction that a Google Pay payment is for.
package unnamed;

import com.google.android.gms.wallet.TransactionInfo;

public final class GooglePayRequest {

    public TransactionInfo transactionInfo;
}
