/*
 * Shows a payment error alert whose message is the received string, with an OK button that has no
 * extra handler; onError feeds it the combined field error text.
 */
package unnamed;

final class ShowErrorDialogAction implements Receiver {
    private final PaymentMethodFragment fragment;

    @Override
    public final void receive(Object o) {
        PaymentMethodFragment fragment = this.fragment;
        String message = (String) o;

        AlertDialogFragment.withFragment(fragment)
                    .setTitle(R.string.errorPayment)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, null)
                    .show();
    }

    ShowErrorDialogAction(PaymentMethodFragment fragment) {
        this.fragment = fragment;
    }
}
