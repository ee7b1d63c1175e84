package unnamed;

import com.raldador.screen.history.HistoryOrdersFragment;

/**
 * The spinner follows state.pending. The order list refreshes only when pending is false and
 * applied is true.
 */
public final class HistoryLoadedHandler implements Consumer {
  private final HistoryOrdersFragment fragment;

  @Override
  public final void accept(Object value) {
    StateFlags.FlagState state = (StateFlags.FlagState) value;
    fragment.swipeRefreshLayout.setRefreshing(state.pending);
    if (!state.pending && state.applied) {
      fragment.refreshOrderList();
    }

  }

  public HistoryLoadedHandler(HistoryOrdersFragment fragment) {
    this.fragment = fragment;
  }
}
