/*
 * Shows the generic error message as a toast on the fragment, whatever value it receives.
 */
package unnamed;

public final class ErrorToastAction implements Receiver {
    private final PaymentMethodFragment fragment;

    @Override
    public final void receive(Object o) {
        fragment.showMessage(R.string.errorGeneric);
    }

    public ErrorToastAction(PaymentMethodFragment fragment) {
        this.fragment = fragment;
    }
}
