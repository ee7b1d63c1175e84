/*
 * Subscribes to the fragment's shared client fetch and binds the fragment to the emitted client,
 * with EmptyAction2 as the error handler.
 */
package unnamed;

final class ResumeClientAction implements Procedure {
    private final PaymentMethodFragment fragment;

    @Override
    public final void call() {
        PaymentMethodFragment fragment = this.fragment;
        fragment.getClientObservable().subscribe(new BindClientAction(fragment), EmptyAction2.get());
    }

    ResumeClientAction(PaymentMethodFragment fragment) {
        this.fragment = fragment;
    }
}
