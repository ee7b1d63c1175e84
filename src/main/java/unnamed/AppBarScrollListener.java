/*
 * Recomputes the menu header's look on every app bar offset change: whether the collapsing toolbar
 * shows its scrims, whether the shadow is visible and whether the toolbar is pinned.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;

import com.raldador.screen.restaurant.MenuFragment;

public final class AppBarScrollListener implements AppBarLayout.OnOffsetChangedListener {
    private final MenuFragment fragment;

    public AppBarScrollListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        boolean expandedAll;
        boolean showScrims;
        boolean expandedAll2;
        boolean hasFullHeight = true;
        MenuFragment menuFragment = this.fragment;
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // The threshold is three quarters of the scrim trigger, e.g. a trigger of 200 px gives
        // 150.
        int newScrimsHeight = Math.round(((float) menuFragment.collapsingToolbar.getScrimVisibleHeightTrigger()) * 0.75f);
        boolean scrollable = totalScrollRange != 0;
        if (totalScrollRange == Math.abs(i)) {
            expandedAll = true;
        } else {
            expandedAll = false;
        }
        // Offsets are zero or negative, so height + i is the toolbar height still visible; e.g.
        // 300 + (-160) = 140 < 150 shows the scrims.
        boolean needsNewHeight = (menuFragment.collapsingToolbar.getHeight() + i) < newScrimsHeight;
        if (!scrollable || needsNewHeight) {
            showScrims = true;
        } else {
            showScrims = false;
        }
        if (!scrollable || expandedAll) {
            expandedAll2 = false;
        } else {
            expandedAll2 = true;
        }
        menuFragment.collapsingToolbar.showScrims(showScrims, expandedAll2);
        // An expanded search keeps the shadow and the pin even when the scrims are off.
        if (menuFragment.searchInput.expanded || showScrims) {
            hasFullHeight = true;
        } else {
            hasFullHeight = false;
        }
        menuFragment.shadowView.setVisibility(hasFullHeight ? 0 : 4);
        menuFragment.toolbar.setPinned(hasFullHeight);
    }
}
