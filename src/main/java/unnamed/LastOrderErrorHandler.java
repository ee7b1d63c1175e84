/*
 * Error consumer for the last-order load. It shows an alert carrying the Throwable, and the
 * alert's retry button calls reload on the same fragment.
 */
package unnamed;

final class LastOrderErrorHandler implements Consumer {

    private final LastOrderFragment fragment;

    LastOrderErrorHandler(LastOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        Throwable error = (Throwable) value;
        FragmentAlertDialog.from(fragment)
                .setTitle(R.string.repeat_order_title)
                .setMessage(R.string.repeat_order_error)
                .setPositiveButton(R.string.btn_try_again, new RetryClickListener(fragment))
                .setError(error)
                .show();
    }

}
