/*
 * Creates an AdjustEvent under the install token with no parameters and sends it at once through
 * sendEvent.
 */
package unnamed;

import android.content.Context;

public final class AdjustInstallEvent extends AdjustEvent {

    private AdjustInstallEvent() {
        super("ADJUST_INSTALL_EVENT_TOKEN");
    }

    public static void send(Context context) {
        new AdjustInstallEvent().sendEvent(context);
    }
}
