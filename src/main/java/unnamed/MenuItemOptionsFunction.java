/*
 * Shared mapper that ignores its input and returns MenuItemFragment.menuItemOptions(), replacing
 * any received value with that result.
 */
package unnamed;

import com.raldador.screen.menu_item.MenuItemFragment;

public final class MenuItemOptionsFunction implements Mapper {
    public static final Mapper INSTANCE = new MenuItemOptionsFunction();

    private MenuItemOptionsFunction() {
    }

    @SuppressWarnings("unused")
    @Override
    public final Object apply(Object object) {
        return MenuItemFragment.menuItemOptions();
    }
}
