package unnamed;

import android.support.design.widget.AppBarLayout;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

/**
 * Fades the scrolling part of the results app bar out as the bar collapses.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final SearchResultsFragment fragment;

    public AppBarOffsetListener(SearchResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int range = appBarLayout.getTotalScrollRange();
        // The offset runs from 0 (expanded) to -range (collapsed).
        fragment.appBarScrollingFrame.setAlpha(range == 0 ? 1f : 1f - Math.abs(offset) / (float) range);
    }
}
