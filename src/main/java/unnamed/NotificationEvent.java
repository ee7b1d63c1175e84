/*
 * Provides the single event for tapping the notifications switch, logged under the
 * android.notifications category.
 */
package unnamed;

public enum NotificationEvent implements AnalyticsEventType {
    SWITCH_TAPPED("switch.tapped");

    private String value;

    NotificationEvent(final String value) {
        this.value = value;
    }

    @Override
    public final String getCategory() {
        return "android.notifications";
    }

    @Override
    public final String getAction() {
        return value;
    }
}
