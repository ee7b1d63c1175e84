package unnamed;

import com.raldador.common_ui.widget.SearchEditText;
import com.raldador.common_ui.widget.SearchInput;

public final class SearchInputClearListener implements SearchEditText.HideKeyboardListener {
  private final SearchInput searchInput;

  @Override public final void onHideKeyboard() {
    SearchInput searchInput = this.searchInput;
    // When the keyboard hides, the input collapses only if alwaysVisible is not set.
    if (!searchInput.alwaysVisible) {
      searchInput.collapse(true);
    }
  }

  public SearchInputClearListener(SearchInput searchInput) {
    this.searchInput = searchInput;
  }
}
