/*
 * Reports a click on the forgot-your-password link, sending an empty parameter map rather than
 * none.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class ForgotPasswordTracker extends Analytics2 {

	public static void trackForgotPassword(final Context context) {
		final HashMap<String, Object> p = new HashMap<>();
		pushEvent2(context, "psw_forgot_your_password_link.clicked", p);
	}
}
