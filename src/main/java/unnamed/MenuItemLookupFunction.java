/*
 * Maps a position to an Observable over the composed item's specials that share componentItem's
 * sid. Only those that MenuItemFragment.matchesPosition accepts for that position are kept.
 */
package unnamed;

import com.raldador.screen.menu_item.MenuItemFragment;
import rx.Observable;

public final class MenuItemLookupFunction implements Mapper {
    private final MenuItemFragment fragment;
    private final Special componentItem;

    @Override
    public final Object apply(Object object) {
        MenuItemFragment fragment = this.fragment;
        Special componentItem = this.componentItem;
        Integer position = (Integer) object;

        // Each call builds a new Observable, so every incoming position gets its own filtered
        // stream.
        return Observable.from(fragment.composedItem.getSpecialsByCode(componentItem.sid))
                          .filter(payments -> MenuItemFragment.matchesPosition(position, payments));
    }

    public MenuItemLookupFunction(MenuItemFragment fragment, Special componentItem) {
        this.fragment = fragment;
        this.componentItem = componentItem;
    }
}
