/*
 * Moves the checkout button up by the amount appBarHelper gives for the current app bar offset,
 * e.g. 48 gives translationY -48, matching the basket panel's padding.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;

import com.raldador.screen.restaurant.MenuFragment;

public final class CheckoutOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final MenuFragment fragment;

    public CheckoutOffsetListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        fragment.checkoutButtonViewGroup.setTranslationY((float) (-fragment.appBarHelper.getBottomForOffset(i)));
    }
}
