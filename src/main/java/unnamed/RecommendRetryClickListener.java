/*
 * Dialog button listener that resubmits the place by calling the fragment's submitPlace, whichever
 * dialog or button index is passed in.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.recommendation.RecommendPlaceFragment;

final class RecommendRetryClickListener implements DialogInterface.OnClickListener {
    private final RecommendPlaceFragment fragment;

    RecommendRetryClickListener(RecommendPlaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.submitPlace();
    }
}
