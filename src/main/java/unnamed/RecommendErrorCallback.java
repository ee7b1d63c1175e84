/*
 * Turns an error on the recommend screen into an alert dialog shown under the tag
 * recommend_error_dialog; the value must be a Throwable, and the positive button calls submitPlace
 * again through RecommendRetryClickListener.
 */
package unnamed;

import com.raldador.screen.recommendation.RecommendPlaceFragment;

public final class RecommendErrorCallback implements Consumer {
    private final RecommendPlaceFragment fragment;

    @Override
    public final void accept(Object obj) {
        RecommendPlaceFragment recommendPlaceFragment = this.fragment;
        FragmentAlertDialog.forFragment(recommendPlaceFragment).setTitle(2131297187).setMessage(2131297186).setPositiveButton(2131297041, new RecommendRetryClickListener(recommendPlaceFragment)).setError((Throwable) obj).showWithTag("recommend_error_dialog", 1);
    }

    public RecommendErrorCallback(RecommendPlaceFragment fragment) {
        this.fragment = fragment;
    }
}
