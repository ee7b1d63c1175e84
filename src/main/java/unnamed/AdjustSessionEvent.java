package unnamed;

import android.content.Context;

/**
 * Sent with no parameters. It is dropped if no activity handler exists yet.
 */
public final class AdjustSessionEvent extends AdjustEvent {

    private AdjustSessionEvent() {
        super("ADJUST_SESSION_EVENT_TOKEN");
    }

    public static void send(Context context) {
        new AdjustSessionEvent().sendEvent(context);
    }
}
