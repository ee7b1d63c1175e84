/*
 * Takes text values from a stream and shows the clear icon only for non-empty text;
 * TextUtils.isEmpty treats null as empty, and GONE makes the hidden icon take no space.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.raldador.common_ui.widget.SearchInput;

public final class SearchInputTextListener implements Consumer {
  private final SearchInput searchInput;

  @Override public final void accept(Object value) {
    SearchInput searchInput = this.searchInput;
    CharSequence text = (CharSequence) value;
    searchInput.clearIcon.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
  }

  public SearchInputTextListener(SearchInput searchInput) {
    this.searchInput = searchInput;
  }
}
