/*
 * Mapper that casts its input to Option and reads the property selected by the composed item's
 * sizeCode, which is looked up at call time.
 */
package unnamed;

import com.raldador.screen.menu_item.MenuItemFragment;

public final class MenuItemMapper implements Mapper {
    private final MenuItemFragment fragment;

    @Override
    public final Object apply(Object object) {
        MenuItemFragment fragment = this.fragment;
        return ((Option) object).getProperty(fragment.composedItem.sizeCode);
    }

    public MenuItemMapper(MenuItemFragment fragment) {
        this.fragment = fragment;
    }
}
