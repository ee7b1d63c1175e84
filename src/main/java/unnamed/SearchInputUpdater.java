package unnamed;

import com.raldador.screen.recommendation.RecommendPlaceFragment;

/**
 * Runnable that switches the fragment's search input out of its searching state.
 */
public final class SearchInputUpdater implements Runnable {
    private final RecommendPlaceFragment fragment;

    @Override
    public final void run() {
        RecommendPlaceFragment recommendPlaceFragment = this.fragment;
        // The search input may be null, so the update is skipped in that case.
        if (recommendPlaceFragment.searchInput != null) {
            recommendPlaceFragment.searchInput.setSearching(false);
        }
    }

    public SearchInputUpdater(RecommendPlaceFragment fragment) {
        this.fragment = fragment;
    }
}
