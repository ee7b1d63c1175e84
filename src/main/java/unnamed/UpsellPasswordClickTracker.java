package unnamed;

import android.content.Context;

/**
 * Sends the "upsell_password_field.clicked" event with only the common device fields.
 */
public final class UpsellPasswordClickTracker extends Analytics2 {
    public static void track(Context context) {
        trackSimpleEvent(context, "upsell_password_field.clicked");
    }
}
