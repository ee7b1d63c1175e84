/*
 * Shows an alert dialog built from string resources for a failure and attaches the Throwable it
 * receives; the positive button gets a null listener.
 */
package unnamed;

import com.raldador.screen.order.OrderFragment;

final class OrderErrorDialogAction implements Consumer {

    private final OrderFragment fragment;

    OrderErrorDialogAction(final OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(
            final Object param) {

        FragmentAlertDialog.with(fragment)
                .title(2131296819)
                .message(2131296820)
                .positiveButton(2131296904, null)
                .error((Throwable) param)
                .show();
    }
}
