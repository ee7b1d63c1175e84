/*
 * Sends "logout.submitted" with the given user id and location fields, bypassing trackEvent so the
 * current session's id is not added.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class LogoutTracker extends Analytics2 {
    public static void track(Context context, String userId) {
        HashMap<String, Object> eventValues = new HashMap<>();
        eventValues.put("userId", userId);
        LocationPrefs.putLocationParams(context, eventValues);

        pushEvent2(context, "logout.submitted", eventValues);
    }
}
