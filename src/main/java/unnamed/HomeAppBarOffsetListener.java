/*
 * Reacts to app bar scroll offsets on the logged-in home screen. It allows pull-to-refresh only
 * while the bar is fully expanded, and decides whether the collapsing toolbar shows scrims,
 * whether the shadow is visible and whether the toolbar is pinned. All of this state lives on the
 * fragment, and nothing happens until swipeRefreshLayout is set.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.raldador.screen.home.HomeLoggedInFragment;

public final class HomeAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    private final HomeLoggedInFragment fragment;

    public HomeAppBarOffsetListener(HomeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (fragment.swipeRefreshLayout != null) {
            // pull-to-refresh is only allowed while the app bar is fully expanded
            if (verticalOffset == 0) {
                fragment.scrollRefreshEnabled = true;
            } else if (!fragment.swipeRefreshLayout.isRefreshing()) {
                fragment.scrollRefreshEnabled = false;
            }
            // A non-zero offset while refreshing reapplies the previous scrollRefreshEnabled value.
            fragment.swipeRefreshLayout.setEnabled(fragment.scrollRefreshEnabled);
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            // Example: a trigger of 200 px gives 150; with a 300 px toolbar and an offset of -160,
            // 300 - 160 = 140 < 150, so the bar counts as collapsed.
            int scrimTrigger = Math.round(fragment.collapsingToolbar.getScrimVisibleHeightTrigger() * 0.75F);
            boolean scrollable = totalScrollRange != 0;
            // AppBarLayout offsets are zero or negative, so their absolute value is compared with
            // the total range.
            boolean fullyCollapsed = totalScrollRange == Math.abs(verticalOffset);
            boolean belowTrigger = fragment.collapsingToolbar.getHeight() + verticalOffset < scrimTrigger;
            boolean collapsed = !scrollable || belowTrigger;
            // The second flag is true only while the bar can scroll and has not yet reached its
            // full range.
            fragment.collapsingToolbar.showScrims(collapsed, scrollable && !fullyCollapsed);
            fragment.shadowView.setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);
            fragment.toolbar.setPinned(collapsed);
        }
    }
}
