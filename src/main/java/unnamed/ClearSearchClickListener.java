/*
 * Click handler that clears the menu item screen's query by passing null to setSearchQuery, where
 * SearchClickListener passes the field text instead.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.menu_item.MenuItemFragment;

public final class ClearSearchClickListener implements View.OnClickListener {
    private final MenuItemFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.setSearchQuery((CharSequence) null);
    }

    public ClearSearchClickListener(MenuItemFragment fragment) {
        this.fragment = fragment;
    }
}
