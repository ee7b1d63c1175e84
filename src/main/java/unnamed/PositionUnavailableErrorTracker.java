/*
 * Sends the "position_not_available_error.seen" event with no extra fields.
 */
package unnamed;

import android.content.Context;

public final class PositionUnavailableErrorTracker extends Analytics2 {
    public static void track(Context context) {
        trackSimpleEvent(context, "position_not_available_error.seen");
    }
}
