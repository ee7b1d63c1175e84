/*
 * Enumerates geolocation analytics events for the setting being turned on, a last known location
 * being available and the button being tapped.
 */
package unnamed;

public enum GeolocationEvent implements AnalyticsEventType {

    IS_TURNED_ON("Is_turned_on"),

    LAST_KNOWN_AVAILABLE("Last_known_available"),

    BUTTON_TAPPED("Button_tapped");

    private final String value;

    GeolocationEvent(final String value) {
        this.value = value;
    }

    @Override
    public final String getCategory() {
        return "Geolocation";
    }

    @Override
    public final String getAction() {
        return value;
    }
}
