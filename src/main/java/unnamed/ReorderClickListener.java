package unnamed;

import android.view.View;

import com.raldador.screen.order.OrderFragment;

/**
 * Starts a reorder from the same restaurant.
 */
public final class ReorderClickListener implements View.OnClickListener {

    private final OrderFragment fragment;

    public ReorderClickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        final OrderFragment fragment = this.fragment;

        // Requires placedOrder, its location and its restaurant to be set; the second
        // PaymentSource argument is always null.
        final PaymentSource paymentSource = new PaymentSource(fragment.placedOrder.location.address, null);

        fragment.updateCallback.onOrderUpdated(paymentSource, fragment.placedOrder.restaurant.id);
    }
}
