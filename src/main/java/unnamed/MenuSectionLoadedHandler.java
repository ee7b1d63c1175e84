/*
 * Applies a loaded Menu2: tracks it with the current restaurant, forgets the last expanded group,
 * makes it the search source and moves the screen to state 0.
 */
package unnamed;

import com.raldador.screen.restaurant.MenuFragment;

public final class MenuSectionLoadedHandler implements Consumer {
    private final MenuFragment fragment;

    public MenuSectionLoadedHandler(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        MenuFragment f = this.fragment;
        Menu2 filteredMenu = (Menu2)object;
        ShopDetailsTracker.track(f.getActivity(), f.restaurant, filteredMenu);
        f.menuAdapter.clearLastExpandedIndex();
        f.searchState.setSource(filteredMenu);
        f.updateScreenState(0);
    }
}
