/*
 * Consumer that ignores its input, resets the fragment's filtersState to 0 and then updates the
 * views with the captured page value.
 */
package unnamed;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

public final class SetPageAction implements Consumer {
  private final SearchResultsFragment fragment;
  private final int page;

  @Override
  public final void accept(Object o) {
    SearchResultsFragment it = fragment;
    int page = this.page;
    // filtersState is reset first, so it is already 0 when updateViews runs.
    it.filtersState = 0;
    it.updateViews(page);
  }

  public SetPageAction(SearchResultsFragment fragment,
    int page) {
    this.fragment = fragment;
    this.page = page;
  }
}
