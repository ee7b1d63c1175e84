/*
 * When the dialog it is attached to is dismissed, for whatever reason, it starts the postcode
 * search on the improve-location screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.location_change.autolocate.ImproveLocationFragment;

public final class DismissFinishListener implements DialogInterface.OnDismissListener {
    private final ImproveLocationFragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        fragment.startPostcodeSearch();
    }

    public DismissFinishListener(ImproveLocationFragment fragment) {
        this.fragment = fragment;
    }
}
