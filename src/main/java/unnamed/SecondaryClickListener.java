/*
 * Reports a negative-button click to the dialog as result code 2 with its secondaryService. The
 * service is read at click time and is null if none was set.
 */
package unnamed;

import android.content.DialogInterface;

final class SecondaryClickListener implements DialogInterface.OnClickListener {

    private final RestaurantInfoDialog dialog;

    @Override
    public final void onClick(DialogInterface d, int which) {
        this.dialog.deliverResult(2, dialog.secondaryService);
    }

    SecondaryClickListener(RestaurantInfoDialog dialog) {
        this.dialog = dialog;
    }
}
