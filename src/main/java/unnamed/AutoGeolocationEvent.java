/*
 * A single analytics event for the refresh tap. It is filed under the auto-geolocation errors
 * category, with its label as the action.
 */
package unnamed;

public enum AutoGeolocationEvent implements AnalyticsEventType {
    REFRESH("Refresh.tapped");
    
    private final String label;

    private AutoGeolocationEvent(String label) {
        this.label = label;
    }

    @Override
    public final String getCategory() {
        return "Autogeolocation Errors";
    }

    @Override
    public final String getAction() {
        return this.label;
    }
}
