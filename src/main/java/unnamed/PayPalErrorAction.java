/*
 * Error handler for a one-time PayPal payment request that shows the PayPal error message as a
 * toast.
 */
package unnamed;

final class PayPalErrorAction implements Receiver {
    private final PaymentMethodFragment fragment;

    @Override
    public final void receive(Object o) {
        fragment.showMessage(R.string.errorPayPal);
    }

    PayPalErrorAction(PaymentMethodFragment fragment) {
        this.fragment = fragment;
    }
}
