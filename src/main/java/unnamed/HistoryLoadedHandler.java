package unnamed;

import com.raldador.screen.history.HistoryOrdersFragment;

/**
 * The spinner follows state.pending. The order list refreshes only when pending is false and
 * value is true.
 */
public final class HistoryLoadedHandler implements Consumer {
  private final HistoryOrdersFragment fragment;

  @Override
  public final void accept(Object value) {
    StateFlags.FlagSnapshot state = (StateFlags.FlagSnapshot) value;
    fragment.swipeRefreshLayout.setRefreshing(state.pending);
    if (!state.pending && state.value) {
      fragment.refreshOrderList();
    }

  }

  public HistoryLoadedHandler(HistoryOrdersFragment fragment) {
    this.fragment = fragment;
  }
}
