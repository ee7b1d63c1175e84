/*
 * Stores the Criteo customer id and a hashed account email in the application preference file,
 * through a static context reference that must be set before any method here runs. onLogin stores
 * both values and then shows a debug toast when that is enabled. Passing null stores an empty id
 * and a null email, and a null value in putString removes the key.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.raldador.screen.debug.DebugActivity;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.Locale;

public final class CriteoTracker {

    public static String customerId;
    public static WeakReference<Context> contextRef;

    public static void onLogin(UserSession userSession) {
        setHashedEmail(userSession);
        setCustomerId(userSession);
        logEvent("track login");
    }

    public static void setCustomerId(UserSession userSession) {
        // A null session or a null id becomes the empty string, so customerId is non-null after
        // this runs.
        customerId = userSession == null || userSession.customerId == null
         ? "" : userSession.customerId;
        putString("CRITEO_CUSTOMER_ID", customerId);
    }

    public static String getString(String key, String defaultValue) {
        return PreferenceFile.APPLICATION.getPrefs(contextRef.get()).getString(key, defaultValue);
    }

    private static void putString(String key, String value) {
        PreferenceFile.APPLICATION.getPrefsEditor(contextRef.get()).putString(key, value).apply();
    }

    public static void setHashedEmail(UserSession userSession) {
        String value = null;
        if (userSession != null && !TextUtils.isEmpty(userSession.accountEmail)) {
            value = Md5Util.md5(encodeLatin1(userSession.accountEmail.toLowerCase(Locale.US).trim()));
        }
        putString("CRITEO_HASHED_EMAIL", value);
        AnalyticsHub.setHashedEmail(value);
    }

    private static String encodeLatin1(String s) {
        try {
            // Reads the UTF-8 bytes back as Latin-1, which maps each byte to one char; ASCII text
            // comes out unchanged.
            byte[] bytes = s.getBytes("UTF-8");
            return new String(bytes, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
        }
        // Reached only when the encoding lookup throws, in which case null is what gets hashed.
        return null;
    }

    public static void logEvent(String event) {
        Context context = contextRef.get();
        if (DebugActivity.isCriteoToastEnabled(context)) {
            ToastHelper.show(context, String.format("Criteo: %s", event), 1);
        }
    }
}
