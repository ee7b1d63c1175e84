/*
 * Consumer that ignores its value and makes the reviews fragment reload its orders, so every
 * emission triggers a fresh load.
 */
package unnamed;

import com.raldador.screen.order_review.OrderReviewsFragment;

public final class OrderReviewsRefreshConsumer implements Consumer
{
    private final OrderReviewsFragment fragment;
    
    public OrderReviewsRefreshConsumer(final OrderReviewsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void accept(final Object o) {
        this.fragment.loadOrders();
    }
}
