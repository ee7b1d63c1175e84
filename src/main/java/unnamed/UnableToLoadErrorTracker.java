package unnamed;

import android.content.Context;

/**
 * Sends the "unable_to_load_error.seen" event with only the common device fields.
 */
public final class UnableToLoadErrorTracker extends Analytics2 {
    public static void track(Context context) {
        trackSimpleEvent(context, "unable_to_load_error.seen");
    }
}
