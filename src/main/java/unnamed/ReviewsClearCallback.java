/*
 * RxJava Action0 that, when invoked, sets the reviews fragment's reviewsObservable field to null
 * so the fragment no longer holds that observable.
 */
package unnamed;

import com.raldador.screen.restaurant.restaurant_info.reviews.ReviewsFragment;
import rx.functions.Action0;

/**
 * Drops the reference to the reviews observable
 */

public final class ReviewsClearCallback implements Action0
{
    private final ReviewsFragment fragment;

    @Override
    public final void call()
    {
        fragment.reviewsObservable = null;
    }

    public ReviewsClearCallback(final ReviewsFragment fragment)
    {
        this.fragment = fragment;
    }
}
