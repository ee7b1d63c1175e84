/*
 * Enumerates the sort options recommended, distance, rating, minimum order value and both
 * alphabetical orders; each reports the Sort_by category and its label as the action.
 */
package unnamed;

public enum SortEvent implements AnalyticsEventType {

    RECOMMENDED("Recommended"),

    DISTANCE("Distance"),

    RATING("Rating"),

    MINIMUM_ORDER_VALUE("Minimum order value"),

    ALPHABETICAL_A_Z("Alphabetical: A - Z"),

    ALPHABETICAL_Z_A("Alphabetical: Z - A");


    SortEvent(final String value) {
        this.value = value;
    }

    private final String value;

    @Override
    public final String getCategory() {
        return "Sort_by";
    }

    @Override
    public final String getAction() {
        return value;
    }
}
