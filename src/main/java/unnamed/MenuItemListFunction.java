/*
 * Shared mapper that discards its input and returns MenuItemFragment.menuItemList(), so any
 * incoming value is swapped for that result.
 */
package unnamed;

import com.raldador.screen.menu_item.MenuItemFragment;

public final class MenuItemListFunction implements Mapper {
    public static final Mapper INSTANCE = new MenuItemListFunction();

    private MenuItemListFunction() {
    }

    @SuppressWarnings("unused")
    @Override
    public final Object apply(Object object) {
        return MenuItemFragment.menuItemList();
    }
}
