/*
 * Click handler that resets the search: it clears every filter, removes the sort order and reloads
 * the list with zero delay, the same steps as ClearFilterClickListener.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

public final class ResetSearchClickListener implements View.OnClickListener {
  private final SearchResultsFragment fragment;

  @Override
  public final void onClick(View v) {
    SearchResultsFragment it = fragment;
    it.filters.getFilters().clear();
    it.filters.setSortOrder(null);
    // Called last so the reload sees the cleared filters and the null sort order.
    it.loadRestaurantsDelayed(0);
  }

  public ResetSearchClickListener(SearchResultsFragment fragment) {
    this.fragment = fragment;
  }
}
