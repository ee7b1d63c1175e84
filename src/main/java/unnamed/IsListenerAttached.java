/*
 * Queue condition for nonce delivery that is true once the fragment has a nonce listener
 * registered.
 */
package unnamed;

final class IsListenerAttached implements Condition {
    private final PaymentMethodFragment fragment;

    @Override
    public final Object call() {
        return fragment.nonceListener != null;
    }

    IsListenerAttached(PaymentMethodFragment fragment) {
        this.fragment = fragment;
    }
}
