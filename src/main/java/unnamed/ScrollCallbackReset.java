/*
 * Clears the swipe layout's child-scroll-up callback.
 */
package unnamed;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

public final class ScrollCallbackReset implements Action2 {
  private final SearchResultsFragment fragment;

  @Override
  public final void call() {
    // With no callback set, SwipeRefreshLayout falls back to its own check of its target view and
    // no longer holds the old callback.
    fragment.swipeRefreshLayout.setOnChildScrollUpCallback(null);
  }

  public ScrollCallbackReset(SearchResultsFragment fragment) {
    this.fragment = fragment;
  }
}
