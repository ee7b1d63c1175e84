/*
 * Consumer for load failures: it casts the value to Throwable and hands it to
 * OrderFragment.showLoadError, with an OrderDialogClickListener for the dialog.
 */
package unnamed;

import com.raldador.screen.order.OrderFragment;

public final class OrderErrorAction implements Consumer {

    private final OrderFragment fragment;

    public OrderErrorAction(final OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(
            final Object error) {

        OrderFragment.showLoadError(fragment, (Throwable) error, new OrderDialogClickListener(fragment));
    }
}
