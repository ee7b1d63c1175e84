package unnamed;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

/**
 * Fired when a search has not finished after 10 seconds (SearchCompleteAction cancels it
 * otherwise): shows the connection error state; a late result still replaces it.
 */
public final class SearchTimeoutAction implements Consumer {
    private final SearchResultsFragment fragment;

    public SearchTimeoutAction(SearchResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object ignored) {
        fragment.updateViews(1);
    }
}
