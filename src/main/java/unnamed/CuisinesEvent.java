/*
 * Provides a single cuisine event whose action is the public label field; the field can be
 * reassigned, and any change affects every use because the one constant is shared.
 */
package unnamed;

public enum CuisinesEvent implements AnalyticsEventType {

    CUISINE("");

    public String label;

    CuisinesEvent(final String label) {

        this.label = label;

    }

    @Override
    public final String getCategory() {
        return "Cuisines";
    }

    @Override
    public final String getAction() {
        return label;
    }
}
