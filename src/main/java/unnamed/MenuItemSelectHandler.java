/*
 * When an item is ready, records a click with RecommendedItemClickTracker and adds the item with
 * position -1 and false, unlike list clicks, which pass a real position and true.
 */
package unnamed;

import com.raldador.screen.restaurant.MenuFragment;

public final class MenuItemSelectHandler implements MenuItemReadyListener {
    private final MenuFragment fragment;

    public MenuItemSelectHandler(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemReady(MenuItem4 menuItem) {
        MenuFragment f = this.fragment;
        RecommendedItemClickTracker.track(f.getContext());
        f.addItem(menuItem, -1, false);
    }
}
