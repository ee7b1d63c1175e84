/*
 * When the shared client observable emits, casts the value to a PaymentClient and binds the held
 * fragment to it.
 */
package unnamed;

final class BindClientAction implements Receiver {
    private final PaymentMethodFragment fragment;

    @Override
    public final void receive(Object o) {
        PaymentMethodFragment fragment = this.fragment;
        ((PaymentClient) o).bind(fragment);
    }

    BindClientAction(PaymentMethodFragment fragment) {
        this.fragment = fragment;
    }
}
