package unnamed;

import com.raldador.screen.order_review.OrderReviewsFragment;

public final class OrderReviewsActivityCall implements Action2
{
    private final OrderReviewsFragment fragment;
    
    public OrderReviewsActivityCall(final OrderReviewsFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Reads the host activity only when invoked, then hands the fragment and that activity to
     * ActivityNavigator's progress dialog.
     */
    @Override
    public void call() {
        final OrderReviewsFragment fragment = this.fragment;
        ActivityNavigator.show(fragment, fragment.getActivity());
    }
}
