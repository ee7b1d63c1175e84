package unnamed;

import android.content.Context;

public final class AppInfo {

    /**
     * Set at application start from the package info.
     */
    public static String versionName;
    /**
     * This app's key, part of the device login.
     */
    public static final String key = "android-app";

    private AppInfo() {
    }

    /**
     * How many times the app has started, as counted at application start.
     */
    public static int getStartCount(Context context) {
        return PreferenceFile.APPLICATION.getPrefs(context).getInt("STARTS_COUNT", 0);
    }
}
