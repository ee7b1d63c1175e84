/*
 * Adds an item clicked in the menu list through addItem with its list position and true;
 * MenuItemSelectHandler passes -1 and false instead.
 */
package unnamed;

import com.raldador.screen.restaurant.MenuExpandableAdapter;
import com.raldador.screen.restaurant.MenuFragment;

public final class MenuItemClickListener2 implements MenuExpandableAdapter.ItemClickedListener {
    private final MenuFragment fragment;

    public MenuItemClickListener2(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClicked(MenuItem4 menuItem, int i) {
        fragment.addItem(menuItem, i, true);
    }
}
