package unnamed;

import android.view.View;

import com.raldador.screen.order.OrderFragment;
import com.raldador.screen.order_review.OrderReviewActivity;

/**
 * Opens the order review for the placed order.
 */
public final class OpenOrderReviewClickListener implements View.OnClickListener {

    private final OrderFragment fragment;

    public OpenOrderReviewClickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        final OrderFragment fragment = this.fragment;

        final OrderIdBundle bundle = new OrderIdBundle();
        bundle.setOrderId(fragment.placedOrder.orderId);

        // Started for a result, so the outcome is returned to this fragment.
        OrderReviewActivity.startForResult(fragment, bundle);
    }
}
