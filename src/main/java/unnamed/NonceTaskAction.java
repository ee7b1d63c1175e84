/*
 * Queued task that hands a created nonce and its type code (0 card, 1 PayPal, 2 Google Pay) to the
 * fragment's nonce listener, reading that listener when the task runs rather than when it is
 * queued.
 */
package unnamed;

import com.braintreepayments.api.models.PaymentMethodNonce;

final class NonceTaskAction implements Procedure {
    private final PaymentMethodFragment fragment;
    private final int nonceType;
    private final PaymentMethodNonce nonce;

    @Override
    public final void call() {
        PaymentMethodFragment fragment = this.fragment;
        int nt = nonceType;
        PaymentMethodNonce pmn = nonce;
        fragment.nonceListener.onNonceCreated(nt, pmn);
    }

    NonceTaskAction(PaymentMethodFragment fragment, int nonceType, PaymentMethodNonce nonce) {
        this.fragment = fragment;
        this.nonceType = nonceType;
        this.nonce = nonce;
    }
}
