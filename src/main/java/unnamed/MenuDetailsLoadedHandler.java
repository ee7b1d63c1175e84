/*
 * Attaches loaded offers to the restaurant already on the fragment and redraws its info; if the
 * restaurant is still null, the assignment throws NullPointerException.
 */
package unnamed;

import com.raldador.screen.restaurant.MenuFragment;

public final class MenuDetailsLoadedHandler implements Consumer {
    private final MenuFragment fragment;

    public MenuDetailsLoadedHandler(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        fragment.restaurant.offers = (RestaurantOffers)object;
        fragment.updateRestaurantInfo();
    }
}
