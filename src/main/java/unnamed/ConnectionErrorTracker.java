package unnamed;

import android.content.Context;

public final class ConnectionErrorTracker extends Analytics2 {

	public static void trackConnectionError(final Context context) {
		// Sends the event name only. No extra fields are passed from here.
		trackSimpleEvent(context, "connection_error.seen");
	}
}
