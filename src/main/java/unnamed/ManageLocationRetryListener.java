package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.location.ManageLocationFragment;

/**
 * Retry button of the delete-location error dialog, which deletes the same location again.
 */
final class ManageLocationRetryListener implements DialogInterface.OnClickListener {

    private final ManageLocationFragment fragment;
    private final String postcode;

    ManageLocationRetryListener(ManageLocationFragment fragment, String postcode) {
        this.fragment = fragment;
        this.postcode = postcode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        fragment.loadLocations(postcode);
    }
}
