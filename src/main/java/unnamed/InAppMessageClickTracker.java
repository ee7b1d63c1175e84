/*
 * Sends "in_app_message.clicked" events built from a message's campaign fields. The call-to-action
 * URI is added only when the action is of URI type. One method reads the URI from the message
 * itself, the other from a separate action.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class InAppMessageClickTracker extends InAppMessageTracker {
    public static void trackClicked(Context context, InAppMessage message) {
        HashMap<String, Object> eventValues = buildInAppMessageParams(message);
        // Other action types send no "inAppMessageCta" key at all.
        if (message.getActionType().equals(InAppMessageActionType.URI)) {
            eventValues.put("inAppMessageCta", message.getUri().toString());
        }

        pushEvent2(context, "in_app_message.clicked", eventValues);
    }

    public static void trackClickedWithCta(Context context, InAppMessage message, InAppMessageAction callToAction) {
        HashMap<String, Object> eventValues = buildInAppMessageParams(message);
        if (callToAction.actionType.equals(InAppMessageActionType.URI)) {
            eventValues.put("inAppMessageCta", callToAction.uri);
        }

        pushEvent2(context, "in_app_message.clicked", eventValues);
    }
}
