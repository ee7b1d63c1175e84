/*
 * Enumerates landscape and portrait orientation use; both share one category and report the mode
 * string as the action.
 */
package unnamed;

public enum OrientationEvent implements AnalyticsEventType {

    LANDSCAPE("Landscape mode_used"),

    PORTRAIT("Portrait mode_used");

    private String value;

    OrientationEvent(final String value) {
        this.value = value;
    }

    @Override
    public final String getCategory() {
        return "Android.orientation screen impression";
    }

    @Override
    public final String getAction() {
        return value;
    }
}
