/*
 * Sends a "screen.opened" event with the screen's title and category key, whether the current
 * session is fully authenticated, and that session's user id.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class ScreenOpenedTracker extends Analytics2 {
    public static void track(Context context, ScreenName screen) {
        // A null screen sends nothing. UserSession.getCurrent() must be non-null. Location fields
        // are not added.
        if (screen != null) {
            UserSession session = UserSession.getCurrent();

            HashMap<String, Object> eventValues = new HashMap<>();
            eventValues.put("screenName", screen.screenTitle);
            eventValues.put("screenType", screen.category.screenKey);
            // Read from the same session object that supplies the user id below.
            eventValues.put("userLoggedIn", session.isFullyAuthenticated());

            UserDataHelper.putUserId(eventValues, session);

            pushEvent2(context, "screen.opened", eventValues);
        }
    }
}
