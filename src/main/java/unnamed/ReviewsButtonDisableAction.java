/*
 * Disables the reviews and more-details buttons together; MenuDataLoadedHandler enables both again
 * once a restaurant loads.
 */
package unnamed;

import com.raldador.screen.restaurant.MenuFragment;

public final class ReviewsButtonDisableAction implements Action2 {
    private final MenuFragment fragment;

    public ReviewsButtonDisableAction(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        fragment.reviewsButton.setEnabled(false);
        fragment.moreDetailsButton.setEnabled(false);
    }
}
