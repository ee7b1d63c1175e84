/*
 * Shows a short toast with the text, but only when the "appboy_log_events" debug flag is on.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class DebugLogger {

    public static void logDebug(Context context, String debugString) {
        if (DebugFlags.isDebugFlagEnabled(context, "appboy_log_events")) {
            ToastHelper.show(context, debugString, Toast.LENGTH_SHORT);
        }
    }
}
