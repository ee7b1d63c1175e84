/*
 * An Rx action that detaches the hide-keyboard listener from the search input's edit text by
 * setting it to null.
 */
package unnamed;

import com.raldador.common_ui.widget.SearchInput;
import rx.functions.Action0;

public final class SearchInputHideKeyboardUnbinder implements Action0 {
  private final SearchInput searchInput;

  @Override public final void call() {
    searchInput.searchEditText.setHideKeyboardListener(null);
  }

  public SearchInputHideKeyboardUnbinder(SearchInput searchInput) {
    this.searchInput = searchInput;
  }
}
