package unnamed;

import android.view.View;

import com.raldador.screen.restaurant_list.SearchResultsFragment;

/**
 * Reset link of the prompt under a short result list: drops the filters, the sort order and the
 * query, and shows the list again at once.
 */
public final class BottomPromptClickListener implements View.OnClickListener {
    private final SearchResultsFragment fragment;

    public BottomPromptClickListener(SearchResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SearchResultsFragment it = fragment;
        it.filters.getFilters().clear();
        it.filters.setSortOrder(null);
        it.filters.getSearchText().text = null;
        it.loadRestaurantsDelayed(0);
    }
}
