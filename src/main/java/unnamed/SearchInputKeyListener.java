/*
 * Submits the search input when Enter is released and consumes only that event; the Enter press
 * and every other key return false, so the view's default handling still runs for them.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.raldador.common_ui.widget.SearchInput;

public final class SearchInputKeyListener implements View.OnKeyListener {
  private final SearchInput searchInput;

  @Override public final boolean onKey(View v, int keyCode, KeyEvent event) {
    SearchInput searchInput = this.searchInput;
    if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
      searchInput.submit();
      return true;
    }
    return false;
  }

  public SearchInputKeyListener(SearchInput searchInput) {
    this.searchInput = searchInput;
  }
}
