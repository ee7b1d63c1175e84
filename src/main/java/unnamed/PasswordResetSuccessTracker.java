/*
 * Sends "psw_reset_password.successful" with the user id of the given session rather than the
 * current one, and no location fields.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class PasswordResetSuccessTracker extends Analytics2 {
    public static void track(Context context, UserSession session) {
        HashMap<String, Object> eventValues = new HashMap<>();
        UserDataHelper.putUserId(eventValues, session);
        pushEvent2(context, "psw_reset_password.successful", eventValues);
    }
}
