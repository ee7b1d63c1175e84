package unnamed;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

/**
 * Runs a failed search for the same postcode again (the error dialog's retry).
 */
public final class RetryAction implements Runnable {
    private final SearchResultsFragment fragment;
    private final String postcode;

    public RetryAction(SearchResultsFragment fragment, String postcode) {
        this.fragment = fragment;
        this.postcode = postcode;
    }

    @Override
    public final void run() {
        fragment.setPendingSearch(fragment.searchRestaurants(postcode));
    }
}
