/*
 * Reports a click that resends the expired-password link, sending an empty parameter map.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class PasswordExpiredResendTracker extends Analytics2 {

	public static void trackPasswordExpiredResend(final Context context) {
		final HashMap<String, Object> p = new HashMap<>();
		pushEvent2(context, "psw_expired_link_resent.clicked", p);
	}
}
