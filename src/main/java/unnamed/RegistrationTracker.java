/*
 * Sends "register.completed" with the registration type name, location and user id; a null login
 * type sends nothing.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class RegistrationTracker extends Analytics2 {
    public static void track(Context context, AuthType loginType) {
        if (loginType != null) {
            HashMap<String, Object> eventValues = new HashMap<>();
            eventValues.put("registrationType", UserDataHelper.loginTypeName(loginType));

            trackEvent(context, "register.completed", eventValues);
        }
    }
}
