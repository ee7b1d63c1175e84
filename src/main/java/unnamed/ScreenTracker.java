/*
 * Tracks the screen currently shown and reports it. Every non-null name gets an orientation event.
 * Only a name that differs from the last logged screen also gets a Google Analytics screen view, a
 * debug note, the screen-opened event and a Zopim chat event.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zopim.android.sdk.api.ZopimChat;

public final class ScreenTracker {

	/**
	 * Shared static state. SessionLifecycleCallbacks resets it to null when an activity starts
	 * without a configuration change, so the same screen is then logged again.
	 */
	private static ScreenName currentScreen = null;

	public static ScreenName getCurrentScreen() {
		return currentScreen;
	}

    public static void resetCurrentScreen() {
        currentScreen = null;
    }

	public static void logScreen(Context context, ScreenName name) {
		if (name != null) {
			if (DeviceConfig.isLandscape(context)) {
				GaEventTracker.logLabeledEvent(context, OrientationEvent.LANDSCAPE, name.screenTitle);
			} else {
				GaEventTracker.logLabeledEvent(context, OrientationEvent.PORTRAIT, name.screenTitle);
			}
		}
		// Skips the screen hit when the name is the same as the last one, or when the name is null.
		if (currentScreen == null && name == null ||
			name != null && name.equals(currentScreen)) {
			new StringBuilder("SCREEN WAS LOGGED BEFORE - ").append(name);
		} else {
			new StringBuilder("Log screen name - ").append(name);
			currentScreen = name;
			// A null name clears the current screen and stops here, so the next non-null name is
			// always reported.
			if (name == null) {
				return;
			}
			Tracker tracker = GaTrackerHolder.getInstance(context).tracker;
			tracker.setScreenName(name.screenTitle);
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
			DebugNotifier.logScreenDebug(context, name.screenTitle);
			ScreenOpenedTracker.track(context, name);
			if (name != null && !TextUtils.isEmpty(name.screenTitle)) {
				ZopimChat.trackEvent(name.screenTitle);
			}
		}
	}
}
