/*
 * Closes the recommend fragment when a dialog is cancelled; PlaceLookupCallback attaches it to the
 * unsupported-place dialog, so backing out leaves the screen rather than searching again.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.recommendation.RecommendPlaceFragment;

final class RecommendCancelListener implements DialogInterface.OnCancelListener {
    private final RecommendPlaceFragment fragment;

    RecommendCancelListener(RecommendPlaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.fragment.close();
    }
}
