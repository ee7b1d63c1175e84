/*
 * Turns a session and a login type into values for tracking events.
 */
package unnamed;

import java.util.HashMap;

final class UserDataHelper {
    static void putUserId(HashMap<String, Object> values, UserSession session) {
        // An empty or missing customer id is sent as "", so "userId" is always present; the
        // session itself must be non-null.
        values.put("userId", StringUtils.isNotEmpty(session.customerId) ? session.customerId : "");
    }

    static String loginTypeName(AuthType type) {
        switch (type) {
            case NATIVE: return "email";
            case FACEBOOK: return "facebook";
            case GOOGLE: return "google";
            // Any type other than the three listed gives "".
            default: return "";
        }
    }
}
