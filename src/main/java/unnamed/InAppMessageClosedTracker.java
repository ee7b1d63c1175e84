/*
 * Sends "in_app_message.closed" with the message's type, campaign id, campaign name and a tracking
 * timestamp.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class InAppMessageClosedTracker extends InAppMessageTracker {
    public static void track(Context context, InAppMessage message) {
        HashMap<String, Object> eventValues = buildInAppMessageParams(message);
        pushEvent2(context, "in_app_message.closed", eventValues);
    }
}
