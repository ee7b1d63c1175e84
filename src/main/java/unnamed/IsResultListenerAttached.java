/*
 * Queue condition for result delivery that is true once the fragment has a result listener
 * registered.
 */
package unnamed;

final class IsResultListenerAttached implements Condition {
    private final PaymentMethodFragment fragment;

    @Override
    public final Object call() {
        return fragment.resultListener != null;
    }

    IsResultListenerAttached(PaymentMethodFragment fragment) {
        this.fragment = fragment;
    }
}
