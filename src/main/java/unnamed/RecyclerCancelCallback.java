/*
 * Action that removes the captured Runnable from the reviews fragment's RecyclerView queue, so
 * that a pending post of it never runs. It has no effect if the Runnable was never posted or has
 * already run.
 */
package unnamed;

import com.raldador.screen.order_review.OrderReviewsFragment;

public final class RecyclerCancelCallback implements Action2
{
    private final OrderReviewsFragment fragment;
    private final Runnable runnable;
    
    public RecyclerCancelCallback(final OrderReviewsFragment fragment, final Runnable runnable) {
        this.fragment = fragment;
        this.runnable = runnable;
    }
    
    @Override
    public void call() {
        this.fragment.recyclerView.removeCallbacks(this.runnable);
    }
}
