/*
 * Click listener that calls loadReviews on the reviews fragment whenever the view it is attached
 * to is tapped.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.restaurant.restaurant_info.reviews.ReviewsFragment;

/**
 * Reloads the reviews on click
 */

public final class ReviewsRetryClickListener implements View.OnClickListener
{
    private final ReviewsFragment fragment;

    @Override
    public final void onClick(View v)
    {
        fragment.loadReviews();
    }

    public ReviewsRetryClickListener(final ReviewsFragment fragment)
    {
        this.fragment = fragment;
    }
}
