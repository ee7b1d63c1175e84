/*
 * Dialog button handler, used as the positive button of ManageLocationLoadingConsumer's dialog,
 * that calls the static prefetchLocations and ignores which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.location.ManageLocationFragment;

final class ManageLocationDialogListener implements DialogInterface.OnClickListener {

    private final ManageLocationFragment fragment;

    ManageLocationDialogListener(ManageLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ManageLocationFragment.prefetchLocations();
    }
}
