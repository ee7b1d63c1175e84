/*
 * Logs Appboy custom events for the subclasses. Each call also sends a description of the event to
 * DebugLogger, which shows it only when its flag is on.
 */
package unnamed;

import android.content.Context;

public abstract class EventTracker {
    static public final void logEventWithData(Context context, String eventName, EventParams data) {
        AppboyManager.getInstance(context).logCustomEvent(eventName, data);
        // The data must not be null, because its properties are read to build the debug text.
        DebugLogger.logDebug(context, String.format("%s fired: %s", eventName, data.properties.toString()));
    }

    static public final void logEvent(Context context, String eventName) {
        AppboyManager.getInstance(context).logCustomEvent(eventName);
        DebugLogger.logDebug(context, String.format("%s fired", eventName));
    }
}
