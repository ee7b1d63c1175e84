/*
 * Sends Google Analytics event hits through the shared tracker. Every send also goes to
 * DebugNotifier with the same category, action, label and value. Callers either pass an
 * AnalyticsEventType directly, or use the helpers that choose the event type from the session
 * state or from a postcode score.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;

public final class GaEventTracker {
    /**
     * Starts true and is only ever set to false, so the once-per-session event fires just once for
     * the life of the process.
     */
    private static boolean logged = true;

    public static void logOncePerSession(Context context, String name, float numberOfMenus) {
        if (logged) {
            logged = false;
            UserSession session = UserSession.getCurrent();
            // Scaled by 100 and rounded. For example, 2.5 menus sends a value of 250.
            long val = Math.round(numberOfMenus * 100.0f);
            if (session.isFullyAuthenticated()) {
                UserEventType.MEMBER.sendWithValue(context, name, val);
            } else {
                UserEventType.GUEST.sendWithValue(context, name, val);
            }
        }
    }

    public static void logEvent(Context context, AnalyticsEventType eventType) {
        sendEvent(context, eventType, null, null);
    }

    public static void logLabeledEvent(Context context, AnalyticsEventType eventType, String label) {
        sendEvent(context, eventType, label, null);
    }

    /**
     * A null label is passed through as is, and a null value is sent to Analytics as 0. The debug
     * notification still shows "null" for both.
     */
    public static void sendEvent(Context context, AnalyticsEventType eventType, String label, Long value) {
        StringBuilder sb = new StringBuilder();
        sb.append("CATEGORY - ");
        sb.append(eventType.getCategory());
        sb.append(" ACTION - ");
        sb.append(eventType.getAction());
        sb.append(" LABEL - ");
        sb.append(label);
        sb.append(" VALUE - ");
        sb.append(value);
        GaTrackerHolder.getInstance(context).tracker.send(new HitBuilders.EventBuilder().setCategory(eventType.getCategory()).setAction(eventType.getAction()).setLabel(label).setValue(value == null ? 0 : value.longValue()).build());
        DebugNotifier.logEventDebug(context, eventType.getCategory(), eventType.getAction(), label, value);
    }

    public static void logCoverageEvent(Context context, long postcodeScore, String userPostcode) {
        // Scores of 5 or less count as low coverage. A score of 5 sends the low-coverage error
        // event, and 6 sends the postcode search event, both labelled with the postcode.
        if (postcodeScore <= 5) {
            sendEvent(context, ErrorEvent.LOW_RESTAURANT_COVERAGE, userPostcode, Long.valueOf(postcodeScore));
        } else {
            sendEvent(context, PostcodeSearchEvent.POSTCODE, userPostcode, Long.valueOf(postcodeScore));
        }
    }
}
