/*
 * Dialog click listener that empties the recommend fragment's search query and expands its search
 * input again with expand(true), unlike the expand(false) in SearchInputUpdater; the dialog and
 * button index are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.recommendation.RecommendPlaceFragment;

final class ClearQueryClickListener implements DialogInterface.OnClickListener {
    private final RecommendPlaceFragment fragment;

    ClearQueryClickListener(RecommendPlaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RecommendPlaceFragment recommendPlaceFragment = this.fragment;
        // The query is cleared before the input expands, so it reopens empty.
        recommendPlaceFragment.searchInput.setQuery(null);
        recommendPlaceFragment.searchInput.expand(true);
    }
}
