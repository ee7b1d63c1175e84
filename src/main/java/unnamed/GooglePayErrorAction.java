/*
 * Error handler for a Google Pay request that shows the Google Pay error message as a toast on the
 * fragment.
 */
package unnamed;

final class GooglePayErrorAction implements Receiver {
    private final PaymentMethodFragment fragment;

    @Override
    public final void receive(Object o) {
        fragment.showMessage(R.string.errorGooglePay);
    }

    GooglePayErrorAction(PaymentMethodFragment fragment) {
        this.fragment = fragment;
    }
}
