/*
 * Sends the "guest_order.placed" event with no extra fields.
 */
package unnamed;

import android.content.Context;

public final class GuestOrderPlacedTracker extends Analytics2 {
    public static void track(Context context) {
        trackSimpleEvent(context, "guest_order.placed");
    }
}
