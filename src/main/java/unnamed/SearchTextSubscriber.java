package unnamed;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

/**
 * Applies a new query to the loaded list: the list is filtered again and a query that matches
 * nothing shows the query-empty state (3).
 */
public final class SearchTextSubscriber implements Consumer {
    private final SearchResultsFragment fragment;

    public SearchTextSubscriber(SearchResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        String query = (String) object;
        SearchText searchText = fragment.filters.getSearchText();
        // updateViews writes the stored query back into the field; that echo changes nothing.
        if (query.equals(searchText.getTextOrEmpty())) {
            return;
        }
        searchText.text = query;
        fragment.loadRestaurantsDelayed(3);
    }
}
