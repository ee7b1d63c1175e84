/*
 * Shows the generic error message as a toast on the fragment, ignoring the received value.
 */
package unnamed;

public final class ShowToastErrorAction implements Receiver {
    private final PaymentMethodFragment fragment;

    @Override
    public final void receive(Object o) {
        fragment.showMessage(R.string.errorGeneric);
    }

    public ShowToastErrorAction(PaymentMethodFragment fragment) {
        this.fragment = fragment;
    }
}
