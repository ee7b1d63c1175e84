/*
 * Names each SharedPreferences file used by this code and opens it in mode 0, which is
 * Context.MODE_PRIVATE.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public enum PreferenceFile {
    APPLICATION("testprefs.cs.com"),
    DEVICE("device_id.xml"),
    DEBUG_PREFS("ga_prefs_file"),
    ORDERS_STORAGE("OrderDetailsListFragment"),
    SESSION_HELPER("SESSION_HELPER"),
    POSTCODE_KEEPER("POSTCODE_KEEPER"),
    PERMISSIONS_KEEPER("PERMISSIONS_KEEPER"),
    TRACKING("TRACKING"),
    PREFERRED_LOCATION("PREFERRED_LOCATION"),
    GOOGLE_PAY("Google_Pay");

    private String fileName;

    private PreferenceFile(String str) {
        this.fileName = str;
    }

    /**
     * Clears every file except DEBUG_PREFS, using commit so each file is written before the method
     * returns.
     */
    public static void clearAll(Context context) {
        for (PreferenceFile prefFile : values()) {
            if (!prefFile.equals(DEBUG_PREFS)) {
                SharedPreferences.Editor prefs = prefFile.getPrefsEditor(context);
                prefs.clear();
                prefs.commit();
            }
        }
    }

    public final SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(this.fileName, 0);
    }

    /**
     * Returns a new editor on each call, so puts made on separate editors are applied
     * independently.
     */
    public final SharedPreferences.Editor getPrefsEditor(Context context) {
        return context.getSharedPreferences(this.fileName, 0).edit();
    }
}
