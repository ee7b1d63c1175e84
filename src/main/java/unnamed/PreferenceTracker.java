/*
 * Stores the user's last postcode and preferred cuisine as Appboy string attributes.
 */
package unnamed;

import android.content.Context;

public final class PreferenceTracker extends AttributeLogger {

    public static void setLastPostcode(Context context, String postcode) {
        AttributeLogger.setStringAttribute(context, "app_last_postcode", postcode);
    }

    public static void setPreferredCuisine(Context context, String preferredCuisine) {
        AttributeLogger.setStringAttribute(context, "preferred_order_cuisine", preferredCuisine);
    }
}
