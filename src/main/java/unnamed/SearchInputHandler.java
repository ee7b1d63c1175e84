package unnamed;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

/**
 * Called with the search field's expanded state. Leaving search clears the query, which shows the
 * whole list again; entering search keeps it.
 */
public final class SearchInputHandler implements Consumer {
    private final SearchResultsFragment fragment;

    public SearchInputHandler(SearchResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        boolean expanded = (Boolean) object;
        if (!expanded) {
            fragment.searchInput.setQuery(null);
        }
    }
}
