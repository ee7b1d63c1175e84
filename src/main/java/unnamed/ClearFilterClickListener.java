/*
 * On click, empties the fragment's filter set, drops the sort order and reloads the restaurant
 * list with no delay.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

public final class ClearFilterClickListener implements View.OnClickListener {
  private final SearchResultsFragment fragment;

  @Override
  public final void onClick(View v) {
    SearchResultsFragment it = fragment;
    it.filters.getFilters().clear();
    it.filters.setSortOrder(null);
    // Runs after both resets so the reload sees the cleared state; 0 is the delay passed to the
    // reload.
    it.loadRestaurantsDelayed(0);
  }

  public ClearFilterClickListener(SearchResultsFragment fragment) {
    this.fragment = fragment;
  }
}
