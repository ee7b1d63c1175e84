/*
 * Reports a positive-button click to the dialog as result code 1 with its primaryService. The
 * service is read at click time and is null if onCreateDialog set none.
 */
package unnamed;

import android.content.DialogInterface;

final class PrimaryClickListener implements DialogInterface.OnClickListener {

    private final RestaurantInfoDialog dialog;

    @Override
    public final void onClick(DialogInterface d, int which) {
        this.dialog.deliverResult(1, dialog.primaryService);
    }

    PrimaryClickListener(RestaurantInfoDialog dialog) {
        this.dialog = dialog;
    }
}
