/*
 * Dismiss handler that refreshes the reviews fragment's state whenever the dialog closes, however
 * it was dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.order_review.OrderReviewsFragment;

public final class ReviewDismissListener implements DialogInterface.OnDismissListener
{
    private final OrderReviewsFragment fragment;
    
    public ReviewDismissListener(final OrderReviewsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        this.fragment.refreshState();
    }
}
