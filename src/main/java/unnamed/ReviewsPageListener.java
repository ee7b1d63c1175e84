/*
 * Appends each received page of reviews to the fragment. It advances the page counter, keeps the
 * page as the latest response, adds its reviews to the list and notifies the adapter of the
 * inserted range. Finally it refreshes the loading state.
 */
package unnamed;

import com.raldador.screen.restaurant.restaurant_info.reviews.ReviewsFragment;

import java.util.Collections;
import java.util.List;

/**
 * Handle the reviews response
 */

public final class ReviewsPageListener implements Consumer
{
    private final ReviewsFragment fragment;

    @Override
    public final void accept(Object obj)
    {
        ReviewsFragment frag = this.fragment;
        ReviewPage page      = (ReviewPage) obj;
        frag.page++;

        frag.reviewsResponse = page;
        List<Review> newReviews = frag.reviewsResponse.reviews;
        if (newReviews == null) newReviews = Collections.emptyList();
        // Read before addAll so the insert starts after the old rows: with 10 rows shown and 5 new
        // reviews, the range starts at 10 with count 5.
        int oldSize     = frag.adapter.getItemCount();
        frag.reviews.addAll(newReviews);

        int newSize = newReviews.size();
        frag.adapter.notifyItemRangeInserted(oldSize, newSize);

        frag.updateLoadingState();
    }

    public ReviewsPageListener(final ReviewsFragment fragment)
    {
        this.fragment = fragment;
    }
}
