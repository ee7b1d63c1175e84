/*
 * Runnable for the recommend fragment's search input; it reads searchInput when run, not when
 * constructed.
 */
package unnamed;

import com.raldador.screen.recommendation.RecommendPlaceFragment;

/**
 * Runnable that opens the fragment's search input, without animation.
 */
public final class SearchInputUpdater implements Runnable {
    private final RecommendPlaceFragment fragment;

    @Override
    public final void run() {
        RecommendPlaceFragment recommendPlaceFragment = this.fragment;
        // When searchInput is null at run time, the call does nothing.
        if (recommendPlaceFragment.searchInput != null) {
            recommendPlaceFragment.searchInput.expand(false);
        }
    }

    public SearchInputUpdater(RecommendPlaceFragment fragment) {
        this.fragment = fragment;
    }
}
