/*
 * Action0 that stops the swipe-to-refresh spinner on the history orders fragment by setting
 * refreshing to false.
 */
package unnamed;

import com.raldador.screen.history.HistoryOrdersFragment;

public final class HistoryRefreshAction implements Action0 {
  private final HistoryOrdersFragment fragment;

  @Override
  public final void call() {
    fragment.swipeRefreshLayout.setRefreshing(false);
  }

  public HistoryRefreshAction(HistoryOrdersFragment fragment) {
    this.fragment = fragment;
  }
}
