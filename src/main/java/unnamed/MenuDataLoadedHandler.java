/*
 * Stores a loaded Restaurant and its id on the fragment, refreshes the header and info, tracks the
 * opening and re-enables the buttons that ReviewsButtonDisableAction turned off.
 */
package unnamed;

import com.raldador.screen.restaurant.MenuFragment;

public final class MenuDataLoadedHandler implements Consumer {
    private final MenuFragment fragment;

    public MenuDataLoadedHandler(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        MenuFragment f = this.fragment;
        f.restaurant = (Restaurant) object;
        f.restaurantId = f.restaurant.id;
        f.updateHeader();
        f.updateRestaurantInfo();
        f.trackRestaurantOpened();
        f.reviewsButton.setEnabled(true);
        f.moreDetailsButton.setEnabled(true);
    }
}
