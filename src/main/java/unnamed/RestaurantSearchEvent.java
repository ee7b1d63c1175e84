/*
 * Provides the single event for tapping the restaurant search icon, under the
 * Restaurant_search_field category.
 */
package unnamed;

public enum RestaurantSearchEvent implements AnalyticsEventType {

    SEARCH_ICON("Search_icon");

    RestaurantSearchEvent(final String value) {
        this.value = value;
    }

    private final String value;

    @Override
    public final String getCategory() {
        return "Restaurant_search_field";
    }

    @Override
    public final String getAction() {
        return value;
    }
}
