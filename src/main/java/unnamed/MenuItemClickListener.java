/*
 * List click handler that passes the clicked position, with the item list it was created with, to
 * onOptionSelected on the menu item screen. The view and row id are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.raldador.screen.menu_item.MenuItemFragment;

import java.util.List;

public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    private final MenuItemFragment fragment;
    private final List items;

    public MenuItemClickListener(MenuItemFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        fragment.onOptionSelected(items, position);
    }
}
