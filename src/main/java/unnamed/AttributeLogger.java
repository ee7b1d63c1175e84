/*
 * Shared static helpers that write custom attributes on the current Appboy user. Each write is
 * followed by a debug toast, which DebugLogger shows only when its debug flag is on. A date helper
 * formats timestamps on the calendar returned by TimeUtils.ukCalendar.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;

public abstract class AttributeLogger {

    static protected void setStringAttribute(Context context, String key, String value) {
        // Writes go to whichever user the Appboy manager currently reports, so they land on the
        // previous user until changeUser has run.
        AppboyManager.getInstance(context).getCurrentUser().setCustomAttribute(key, value);
        DebugLogger.logDebug(context, String.format("%s was set to %s", key, value));
    }

    static protected void setBooleanAttribute(Context context, String key, boolean value) {
        AppboyManager.getInstance(context).getCurrentUser().setCustomAttribute(key, value);
        DebugLogger.logDebug(context, String.format("%s was set to %s", key, value));
    }

    static protected void incrementAttribute(Context context, String key) {
        AppboyManager.getInstance(context).getCurrentUser().incrementCustomAttribute(key);
        DebugLogger.logDebug(context, String.format("%s was incremented", key));
    }

    /**
     * Removes the attribute from the user instead of writing an empty value.
     */
    protected static void clearAttribute(Context context, String attribute) {
        AppboyManager.getInstance(context).getCurrentUser().unsetCustomAttribute(attribute);
        DebugLogger.logDebug(context, String.format("%s was cleared", attribute));
    }

    /**
     * Formats the timestamp with the given pattern on that calendar. For example, pattern "HH"
     * gives a two-digit hour from "00" to "23".
     */
    static String formatDate(String pattern, long timestamp) {
        Calendar calendar = TimeUtils.ukCalendar();
        calendar.setTimeInMillis(timestamp);
        return DateFormat.format(pattern, calendar).toString();
    }

}
