/*
 * Error handler for card tokenization that shows the generic error message as a toast on the
 * fragment.
 */
package unnamed;

final class ShowGenericErrorAction implements Receiver {
    private final PaymentMethodFragment fragment;

    @Override
    public final void receive(Object o) {
        fragment.showMessage(R.string.errorGeneric);
    }

    ShowGenericErrorAction(PaymentMethodFragment fragment) {
        this.fragment = fragment;
    }
}
