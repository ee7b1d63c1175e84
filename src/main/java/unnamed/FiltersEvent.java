/*
 * Enumerates filter analytics events, from free delivery and price to refining and clearing
 * filters; each reports the Filters category and its own string as the action.
 */
package unnamed;

public enum FiltersEvent implements AnalyticsEventType {

    FREE_DELIVERY("Free_delivery"),

    OFFERS_AVAILABLE("Offers_available"),

    PRICE("Price"),

    CLEAR_FILTERS("Clear_filters"),

    REFINE("Refine"),

    MOST_LOVED("Most_loved");

    private final String value;

    FiltersEvent(final String value) {
        this.value = value;
    }

    @Override
    public final String getCategory() {
        return "Filters";
    }

    @Override
    public final String getAction() {
        return value;
    }
}
