/*
 * Stores the loaded Restaurant on the menu item screen before calling onRestaurantLoaded, so that
 * callback can read fragment.restaurant. Swapping the two steps would hand it the previous value.
 */
package unnamed;

import com.raldador.screen.menu_item.MenuItemFragment;

public final class RestaurantLoadedConsumer implements Consumer {
    private final MenuItemFragment fragment;

    @Override
    public final void accept(Object object) {
        MenuItemFragment fragment = this.fragment;
        Restaurant restaurant = (Restaurant) object;
        fragment.restaurant = restaurant;
        fragment.onRestaurantLoaded();
    }

    public RestaurantLoadedConsumer(MenuItemFragment fragment) {
        this.fragment = fragment;
    }
}
