/*
 * Sends the "optional_password.clicked" event with only the common device fields.
 */
package unnamed;

import android.content.Context;

public final class OptionalPasswordClickTracker extends Analytics2 {
    public static void track(Context context) {
        trackSimpleEvent(context, "optional_password.clicked");
    }
}
