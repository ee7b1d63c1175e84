/*
 * Error handler for a PayPal vault request that shows the PayPal error message as a toast on the
 * fragment.
 */
package unnamed;

final class VaultPayPalErrorAction implements Receiver {
    private final PaymentMethodFragment fragment;

    @Override
    public final void receive(Object o) {
        fragment.showMessage(R.string.errorPayPal);
    }

    VaultPayPalErrorAction(PaymentMethodFragment fragment) {
        this.fragment = fragment;
    }
}
