/*
 * Passes the app's user id to the Button SDK instance for the given context.
 */
package unnamed;

import android.content.Context;

import com.usebutton.sdk.Button;

public final class ButtonUserIdentifier {
   public static void setUserIdentifier(Context context, String userId) {
      Button.getButton(context).setUserIdentifier(userId);
   }
}
