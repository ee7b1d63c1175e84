/*
 * Handles swipe-to-refresh: it refetches only when the current result list has a non-empty slug,
 * and otherwise stops the spinner at once.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

public final class PullToRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final SearchResultsFragment fragment;

  @Override
  public final void onRefresh() {
    SearchResultsFragment it = fragment;
    QuickSearchResult list = it.restaurantList;
    // restaurantList is dereferenced directly, so it must not be null when a refresh starts.
    boolean hasContent = !StringUtils.isEmpty((CharSequence) list.getSlug());
    if(hasContent) {
      it.updateViews(5);
      it.fetchRestaurants(true);
    } else {
      // Without this, the spinner started by the swipe would keep spinning, because no fetch is
      // started here to end it.
      it.swipeRefreshLayout.setRefreshing(false);
    }
  }

  public PullToRefreshListener(SearchResultsFragment fragment) {
    this.fragment = fragment;
  }
}
