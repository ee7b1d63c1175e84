/*
 * Handles a submitted review. Only status 3 has an effect; it schedules the review, removes its id
 * from the order store and may set an activity result.
 */
package unnamed;

import android.content.Intent;

import com.raldador.screen.order_review.OrderReviewsFragment;

public final class ReviewSubmittedConsumer implements Consumer
{
    private final OrderReviewsFragment fragment;
    
    public ReviewSubmittedConsumer(final OrderReviewsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void accept(final Object o) {
        final OrderReviewsFragment fragment = this.fragment;
        final Review2 review = (Review2)o;
        if (3 == review.status) {
            fragment.scheduleReview(review.id);
            OrderReviewsFragment.getOrderStore().getIds().remove(review.id);
            // A result with the review under the "REVIEW" extra, with code 1, is set only when the
            // fragment was opened for a specific order id.
            if (!StringUtils.isEmpty((CharSequence)fragment.args.getOrderId())) {
                final Intent intent = new Intent();
                intent.putExtra("REVIEW", review);
                fragment.getActivity().setResult(1, intent);
            }
        }
    }
}
