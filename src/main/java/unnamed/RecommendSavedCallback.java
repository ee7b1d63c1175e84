/*
 * Success consumer for the recommend fragment: it ignores the emitted value, shows a toast of a
 * fixed string resource with the fragment's context, and then closes the fragment.
 */
package unnamed;

import com.raldador.screen.recommendation.RecommendPlaceFragment;

public final class RecommendSavedCallback implements Consumer {
    private final RecommendPlaceFragment fragment;

    @Override
    public final void accept(Object obj) {
        RecommendPlaceFragment recommendPlaceFragment = this.fragment;
        ToastHelper.show(recommendPlaceFragment.getContext(), recommendPlaceFragment.getString(2131296989), 0);
        recommendPlaceFragment.close();
    }

    public RecommendSavedCallback(RecommendPlaceFragment fragment) {
        this.fragment = fragment;
    }
}
