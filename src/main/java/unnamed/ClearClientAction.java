/*
 * Runs when the client fetch terminates and nulls the fragment's cached observable, so the next
 * request fetches a new token.
 */
package unnamed;

final class ClearClientAction implements Procedure {
    private final PaymentMethodFragment fragment;

    @Override
    public final void call() {
        fragment.clientObservable = null;
    }

    ClearClientAction(PaymentMethodFragment fragment) {
        this.fragment = fragment;
    }
}
