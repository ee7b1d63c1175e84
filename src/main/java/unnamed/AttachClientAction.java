/*
 * When the shared client observable emits, casts the value to a PaymentClient and attaches the
 * held fragment to it.
 */
package unnamed;

final class AttachClientAction implements Receiver {
    private final PaymentMethodFragment fragment;

    @Override
    public final void receive(Object o) {
        PaymentMethodFragment fragment = this.fragment;
        ((PaymentClient) o).attach(fragment);
    }

    AttachClientAction(PaymentMethodFragment fragment) {
        this.fragment = fragment;
    }
}
