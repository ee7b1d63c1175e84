/*
 * Sets the basket panel's bottom padding to appBarHelper's value for each new app bar offset, e.g.
 * 48 gives 48 px, and zeroes the other three sides.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;

import com.raldador.screen.restaurant.MenuFragment;

public final class BasketPaddingOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final MenuFragment fragment;

    public BasketPaddingOffsetListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        fragment.basketPanelViewGroup.setPadding(0, 0, 0, fragment.appBarHelper.getBottomForOffset(i));
    }
}
