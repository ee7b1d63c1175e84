/*
 * Consumer that ignores the value it receives and shows the search_restaurant_error string as a
 * toast through ToastHelper.
 */
package unnamed;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

public final class ErrorToastAction2 implements Consumer {
  private final SearchResultsFragment fragment;

  @Override
  public final void accept(Object o) {
    SearchResultsFragment it = fragment;
    int msgId = R.string.search_restaurant_error;
    // Passed to ToastHelper unchanged as its duration argument.
    int duration = 1;
    ToastHelper.show(it.getContext(), it.getString(msgId), duration);
  }

  public ErrorToastAction2(SearchResultsFragment fragment) {
    this.fragment = fragment;
  }
}
