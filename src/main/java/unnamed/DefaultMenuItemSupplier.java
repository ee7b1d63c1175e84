/*
 * Mapper that ignores its input and returns MenuItemFragment.defaultMenuItem(). The private
 * constructor makes INSTANCE the only instance.
 */
package unnamed;

import com.raldador.screen.menu_item.MenuItemFragment;

public final class DefaultMenuItemSupplier implements Mapper {
    public static final Mapper INSTANCE = new DefaultMenuItemSupplier();

    private DefaultMenuItemSupplier() {
        super();
    }

    @Override
    public final Object apply(Object object) {
        return MenuItemFragment.defaultMenuItem();
    }
}
