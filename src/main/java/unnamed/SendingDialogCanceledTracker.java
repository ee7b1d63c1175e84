/*
 * Sends the "sending_dialog.canceled" event with only the common device fields.
 */
package unnamed;

import android.content.Context;

public final class SendingDialogCanceledTracker extends Analytics2 {
    public static void track(Context context) {
        trackSimpleEvent(context, "sending_dialog.canceled");
    }
}
