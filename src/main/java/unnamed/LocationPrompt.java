/*
 * Sends the "invalid_postcode_error.seen" event with no extra fields.
 */
package unnamed;

import android.content.Context;

public final class LocationPrompt extends Analytics2 {
    public static void track(Context context) {
        trackSimpleEvent(context, "invalid_postcode_error.seen");
    }
}
