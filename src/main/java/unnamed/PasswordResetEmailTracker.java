/*
 * Sends "psw_reset_password_email.sent" straight through pushEvent2, without location or user
 * fields.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class PasswordResetEmailTracker extends Analytics2 {
    public static void track(Context context) {
        pushEvent2(context, "psw_reset_password_email.sent", new HashMap<String, Object>());
    }
}
