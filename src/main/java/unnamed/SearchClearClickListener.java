/*
 * Clears the search box on click by setting its query to null rather than to an empty string.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.restaurant.MenuFragment;

public final class SearchClearClickListener implements View.OnClickListener {
    private final MenuFragment fragment;

    public SearchClearClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.searchInput.setQuery(null);
    }
}
