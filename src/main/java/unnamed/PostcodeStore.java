/*
 * Saves and reads one postcode string in the POSTCODE_KEEPER preference file; getPostcode returns
 * an empty string when none has been saved.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PostcodeStore {

    public static void setPostcode(Context context, String value)
    {
        SharedPreferences.Editor editor = PreferenceFile.POSTCODE_KEEPER.getPrefsEditor(context);
        editor.putString("POSTCODE_VALUE", value);
        editor.apply();
    }

    public static String getPostcode(Context context)
    {
        return PreferenceFile.POSTCODE_KEEPER.getPrefs(context).getString("POSTCODE_VALUE", "");
    }
}
