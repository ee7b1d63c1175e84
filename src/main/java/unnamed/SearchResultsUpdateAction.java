/*
 * Applies new search arguments to the current screen when it is a SearchResultsFragment, and
 * otherwise does nothing.
 */
package unnamed;

import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.restaurant_list.SearchResultsFragment;
import rx.functions.Action0;

public final class SearchResultsUpdateAction implements Action0 {
    private final MyOrderActivity activity;
    private final SearchArguments searchResults;

    public SearchResultsUpdateAction(MyOrderActivity activity, SearchArguments searchResults) {
        this.activity = activity;
        this.searchResults = searchResults;
    }

    @Override
    public final void call() {
        MyOrderActivity activity = this.activity;
        SearchArguments searchResults = this.searchResults;
        android.support.v4.app.Fragment fragment = activity.getCurrentFragment();
        if (fragment instanceof com.raldador.screen.restaurant_list.SearchResultsFragment) {
            SearchResultsFragment searchFragment = (SearchResultsFragment) fragment;
            // updateTitle runs after readArguments, so it sees the new arguments. A search at the
            // current location starts only when the restaurant list has no items, so existing
            // results are kept rather than replaced.
            searchFragment.readArguments(searchResults);
            searchFragment.updateTitle();
            if (searchFragment.restaurantList.isAllItemsEmpty()) {
                searchFragment.searchCurrentLocation();
            }
        }
    }
}
