/*
 * Delayed task that drops one order id from the fragment's pending removals, and refreshes the
 * state once none are left.
 */
package unnamed;

import com.raldador.screen.order_review.OrderReviewsFragment;

public final class ReviewRemoveTask implements Runnable
{
    private final OrderReviewsFragment fragment;
    private final String orderId;
    
    public ReviewRemoveTask(final OrderReviewsFragment fragment, final String orderId) {
        this.fragment = fragment;
        this.orderId = orderId;
    }
    
    @Override
    public void run() {
        final OrderReviewsFragment fragment = this.fragment;
        fragment.pendingRemovals.remove(this.orderId);
        // With ids A and B pending, A's task only shrinks the collection and B's task triggers the
        // refresh. An id already absent still refreshes if the collection is empty.
        if (fragment.pendingRemovals.isEmpty()) {
            fragment.refreshState();
        }
    }
}
