/*
 * Stores each emitted query string in the search state, then moves the screen to state 2; the
 * query is stored before that state change.
 */
package unnamed;

import com.raldador.screen.restaurant.MenuFragment;

public final class MenuSearchQueryHandler implements Consumer {
    private final MenuFragment fragment;

    public MenuSearchQueryHandler(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        MenuFragment f = this.fragment;
        String query = (String) object;
        f.searchState.setQuery(query);
        f.updateScreenState(2);
    }
}
