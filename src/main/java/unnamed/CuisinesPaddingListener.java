/*
 * Sets the cuisines panel's bottom padding as the app bar scrolls, so the padding equals the part
 * of the scroll range not yet used.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

public final class CuisinesPaddingListener implements AppBarLayout.OnOffsetChangedListener {
  private final SearchResultsFragment fragment;

  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
    SearchResultsFragment it = fragment;
    // AppBarLayout reports offsets from 0 down to minus the total range; with a range of 200 and
    // an offset of -50 this gives 150, and it reaches 0 when the bar is fully collapsed.
    int totalRange = appBarLayout.getTotalScrollRange() - Math.abs(offset);
    it.cuisinesPanelViewGroup.setPadding(0, 0, 0, totalRange);
  }

  public CuisinesPaddingListener(SearchResultsFragment fragment) {
    this.fragment = fragment;
  }
}
