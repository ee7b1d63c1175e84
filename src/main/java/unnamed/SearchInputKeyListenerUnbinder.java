/*
 * An Rx action that removes the key listener from the search input's edit text by setting it to
 * null.
 */
package unnamed;

import com.raldador.common_ui.widget.SearchInput;
import rx.functions.Action0;

public final class SearchInputKeyListenerUnbinder implements Action0 {
  private final SearchInput searchInput;

  @Override public final void call() {
    searchInput.searchEditText.setOnKeyListener(null);
  }

  public SearchInputKeyListenerUnbinder(SearchInput searchInput) {
    this.searchInput = searchInput;
  }
}
