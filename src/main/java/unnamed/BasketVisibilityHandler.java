/*
 * Hides the basket panel when the emitted Boolean is true and shows it when false, then places the
 * layout guideline.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.restaurant.MenuFragment;

public final class BasketVisibilityHandler implements Consumer {
    private final MenuFragment fragment;

    public BasketVisibilityHandler(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        fragment.basketPanelViewGroup.setVisibility(!((Boolean) object).booleanValue() ? View.VISIBLE : View.GONE);
        if (fragment.searchInput.expanded) {
            fragment.setGuidelinePercent(1.0f);
        } else {
            // The guideline sits a theme-defined fraction above the bottom, e.g. a theme value of
            // 0.2 gives 0.8; expanded search uses 1.0.
            fragment.setGuidelinePercent(1.0f - ThemeUtils.getThemeFloat(fragment.getContext(), 2131362079));
        }
    }
}
