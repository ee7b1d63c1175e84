/*
 * The four choices on the auto-geolocation prompt, as analytics events. All share one category,
 * and each sends its own tapped label as the action.
 */
package unnamed;

public enum AutoGeolocationAction implements AnalyticsEventType {
    LOCATE_ME("Locate me.tapped"),
    NO_THANKS("No thanks.tapped"),
    DONT_SHOW_AGAIN("Don't show again.tapped"),
    CANCEL("Cancel.tapped");
    
    private final String label;

    private AutoGeolocationAction(String label) {
        this.label = label;
    }

    @Override
    public final String getCategory() {
        return "Android.autogeolocation";
    }

    @Override
    public final String getAction() {
        return this.label;
    }
}
