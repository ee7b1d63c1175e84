/*
 * Reads orientation and screen size class from the context's current resource configuration.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

public final class DeviceConfig {

    public static boolean isLandscape(Context context) {
        return getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static boolean isTablet(Context context) {
        // A tablet has a smallest width of at least 720dp, so a 600dp device returns false.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 720;
    }
}
