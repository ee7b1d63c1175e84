/*
 * Sends "psw_resend_reset_link.clicked" straight through pushEvent2, so no location or user id is
 * added.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class PasswordResendLinkTracker extends Analytics2 {
    public static void track(Context context) {
        pushEvent2(context, "psw_resend_reset_link.clicked", new HashMap<String, Object>());
    }
}
