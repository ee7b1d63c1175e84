/*
 * Reads and writes boolean debug flags in the debug preferences file.
 */
package unnamed;

import android.content.Context;

public final class DebugFlags {
   public static boolean isDebugFlagEnabled(Context context, String key) {
      // A null context and a missing key both read as false.
      boolean enabled = false;
      if(context != null) {
         enabled = PreferenceFile.DEBUG_PREFS.getPrefs(context).getBoolean(key, false);
      }

      return enabled;
   }

   public static void setDebugFlag(Context context, String key, boolean enabled) {
      // apply() writes in the background, but the new value can be read at once.
      PreferenceFile.DEBUG_PREFS.getPrefsEditor(context).putBoolean(key, enabled).apply();
   }
}
