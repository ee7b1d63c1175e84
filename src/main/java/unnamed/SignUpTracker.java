/*
 * Reports a successful sign-up as an event with no parameters.
 */
package unnamed;

import android.content.Context;

public final class SignUpTracker extends Analytics2 {

	public static void trackSignUp(final Context context) {
		trackSimpleEvent(context, "sign_up.successful");
	}
}
