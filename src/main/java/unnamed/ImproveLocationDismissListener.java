/*
 * Hides the improve-location screen's overlay whenever the dialog it is attached to is dismissed,
 * whatever caused the dismissal.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.location_change.autolocate.ImproveLocationFragment;

public final class ImproveLocationDismissListener implements DialogInterface.OnDismissListener {
    private final ImproveLocationFragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        fragment.hideOverlay();
    }

    public ImproveLocationDismissListener(ImproveLocationFragment fragment) {
        this.fragment = fragment;
    }
}
