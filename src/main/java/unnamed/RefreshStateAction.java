/*
 * Sets the swipe spinner to the captured refreshing flag and hides the search menu;
 * FinishRefreshAction does the reverse, stopping the spinner and showing the menu.
 */
package unnamed;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

public final class RefreshStateAction implements Action2 {
  private final SearchResultsFragment fragment;
  private final boolean refreshing;

  @Override
  public final void call() {
    SearchResultsFragment it = fragment;
    boolean refreshing = this.refreshing;
    it.swipeRefreshLayout.setRefreshing(refreshing);
    // The menu is hidden whatever the flag is, so even a false value leaves it hidden.
    it.setSearchMenuVisible(false);
  }

  public RefreshStateAction(SearchResultsFragment fragment,
    boolean refreshing) {
    this.fragment = fragment;
    this.refreshing = refreshing;
  }
}
