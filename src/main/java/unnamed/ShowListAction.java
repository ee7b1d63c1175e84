/*
 * Action that calls updateViews(5), the same value PullToRefreshListener uses before fetching.
 */
package unnamed;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

public final class ShowListAction implements Action2 {
  private final SearchResultsFragment fragment;

  @Override
  public final void call() {
    fragment.updateViews(5);
  }

  public ShowListAction(SearchResultsFragment fragment) {
    this.fragment = fragment;
  }
}
