/*
 * Dialog button handler that calls loadLocations on the manage-location fragment with the string
 * captured at construction. The dialog and the button index are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.location.ManageLocationFragment;

/**
 * Dialog handler that deletes the location whose id was captured at construction.
 */
public final class ManageLocationDialogSelectListener implements DialogInterface.OnClickListener {

    private final ManageLocationFragment fragment;
    /**
     * Set once, so every click passes the same value.
     */
    private final String postcode;

    public ManageLocationDialogSelectListener(ManageLocationFragment fragment, String postcode) {
        this.fragment = fragment;
        this.postcode = postcode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        fragment.loadLocations(postcode);
    }
}
