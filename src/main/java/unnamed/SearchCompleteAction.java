package unnamed;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

import rx.Observable;
import rx.Subscription;

/**
 * Runs when the pending search delivers: cancels its 10 second timeout and forgets the search, so
 * onResume does not run it again.
 */
public final class SearchCompleteAction implements Function {
    private final SearchResultsFragment fragment;
    private final Subscription timeout;

    public SearchCompleteAction(SearchResultsFragment fragment, Subscription timeout) {
        this.fragment = fragment;
        this.timeout = timeout;
    }

    @Override
    public final Object apply(Object list) {
        timeout.unsubscribe();
        fragment.pendingSearch = null;
        return Observable.just(list);
    }
}
