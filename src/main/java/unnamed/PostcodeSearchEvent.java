/*
 * Provides the single postcode search event, which reports the action Postcode under its own
 * category.
 */
package unnamed;

public enum PostcodeSearchEvent implements AnalyticsEventType {

    POSTCODE("Postcode");

    PostcodeSearchEvent(final String value) {
        this.value = value;
    }

    private final String value;

    @Override
    public final String getCategory() {
        return "Postcode search";
    }

    @Override
    public final String getAction() {
        return value;
    }
}
