/*
 * Holds the one Google Analytics tracker built from the global tracker configuration. It is
 * created lazily on the first getInstance call, and the context from that first call is the one
 * used. It also sets the user id field on every later hit.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public final class GaTrackerHolder {
    private static GaTrackerHolder instance;
    public Tracker tracker;

    private GaTrackerHolder(Context context) {
        // Built once from the tracker XML resource. Later calls reuse it no matter which context
        // they pass.
        tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.global_tracker);
    }

    public static GaTrackerHolder getInstance(Context context) {
        if (instance == null) {
            instance = new GaTrackerHolder(context);
        }

        return instance;
    }

    public final void setUserId(String userId) {
        // Sets the "&uid" field on the tracker, so every hit sent after this carries the user id.
        tracker.set("&uid", userId);
    }
}
