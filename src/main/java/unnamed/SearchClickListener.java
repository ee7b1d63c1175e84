/*
 * Click handler that applies the search field's current text as the menu item screen's query,
 * through the same setter ClearSearchClickListener calls with null.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.menu_item.MenuItemFragment;

public final class SearchClickListener implements View.OnClickListener {
    private final MenuItemFragment fragment;

    @Override
    public final void onClick(View view) {
        MenuItemFragment fragment = this.fragment;
        fragment.setSearchQuery(fragment.searchField.getText());
    }

    public SearchClickListener(MenuItemFragment fragment) {
        this.fragment = fragment;
    }
}
