/*
 * Ignores the emitted value and sets the reviews fragment's loading view to state 3 each time it
 * receives one.
 */
package unnamed;

import com.raldador.screen.restaurant.restaurant_info.reviews.ReviewsFragment;

public final class ReviewsTabSelectListener implements Consumer
{
    private final ReviewsFragment fragment;

    @Override
    public final void accept(Object obj)
    {
        fragment.loadingView.setState(3);
    }

    public ReviewsTabSelectListener(final ReviewsFragment fragment)
    {
        this.fragment = fragment;
    }
}
