/*
 * Click handler that clears the fragment's search input by setting its query to null.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

public final class ClearQueryClickListener2 implements View.OnClickListener {
  private final SearchResultsFragment fragment;

  @Override
  public final void onClick(View v) {
    fragment.searchInput.setQuery(null);
  }

  public ClearQueryClickListener2(SearchResultsFragment fragment) {
    this.fragment = fragment;
  }
}
