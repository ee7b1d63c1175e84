/*
 * Queued task that passes a cancel result code of 0, 1 or 2 to the fragment's result listener,
 * read when the task runs.
 */
package unnamed;

final class NotifyResultAction implements Procedure {
    private final PaymentMethodFragment fragment;
    private final Integer resultCode;

    @Override
    public final void call() {
        PaymentMethodFragment fragment1 = fragment;
        Integer resultCode1 = resultCode;
        fragment1.resultListener.onResult(resultCode1);
    }

    NotifyResultAction(PaymentMethodFragment fragment, Integer resultCode) {
        this.fragment = fragment;
        this.resultCode = resultCode;
    }
}
