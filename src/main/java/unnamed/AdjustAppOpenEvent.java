/*
 * Creates an AdjustEvent under the app-open token with no parameters and sends it at once through
 * sendEvent.
 */
package unnamed;

import android.content.Context;

public final class AdjustAppOpenEvent extends AdjustEvent {

    private AdjustAppOpenEvent() {
        super("ADJUST_APP_OPEN_EVENT_TOKEN");
    }

    public static void send(Context context) {
        new AdjustAppOpenEvent().sendEvent(context);
    }
}
