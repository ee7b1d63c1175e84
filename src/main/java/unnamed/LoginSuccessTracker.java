/*
 * Sends "login.success" with the login type mapped to a name, plus location and user id; a null
 * type sends nothing.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class LoginSuccessTracker extends Analytics2 {
    public static void track(Context context, AuthType loginType) {
        if (loginType != null) {
            HashMap<String, Object> eventValues = new HashMap<>();
            eventValues.put("loginType", UserDataHelper.loginTypeName(loginType));

            trackEvent(context, "login.success", eventValues);
        }
    }
}
