/*
 * Google Analytics events for adding the first item, with the action set to member or guest.
 * sendWithValue sends the event with the given name as the label and a numeric value.
 */
package unnamed;

import android.content.Context;

public enum UserEventType implements AnalyticsEventType {
    MEMBER("member"),
    GUEST("guest");
    
    private final String label;

    private UserEventType(String str) {
        this.label = str;
    }

    @Override
    public final String getCategory() {
        return "Add_first_item";
    }

    @Override
    public final String getAction() {
        return this.label;
    }

    public final void sendWithValue(Context context, String name, long value) {
        // The name becomes the event label, and the value is boxed into a Long, so it is never
        // sent as null.
        GaEventTracker.sendEvent(context, this, name, Long.valueOf(value));
    }
}
