/*
 * Ends a refresh: stops the swipe spinner and shows the search menu again, reversing what
 * RefreshStateAction does to the menu.
 */
package unnamed;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

public final class FinishRefreshAction implements Action2 {
  private final SearchResultsFragment fragment;

  @Override
  public final void call() {
    SearchResultsFragment it = fragment;
    it.swipeRefreshLayout.setRefreshing(false);
    it.setSearchMenuVisible(true);
  }

  public FinishRefreshAction(SearchResultsFragment fragment) {
    this.fragment = fragment;
  }
}
