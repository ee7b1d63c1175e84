/*
 * Enumerates taps on the search results screen for changing the postcode, cancelling and going to
 * the basket, all under one category.
 */
package unnamed;

public enum SearchResultsEvent implements AnalyticsEventType {

    CHANGE_POSTCODE("Change postcode.tapped"),

    CANCEL("Cancel.tapped"),

    GO_TO_BASKET("Go_to_basket.tapped");

    private final String value;

    SearchResultsEvent(final String value) {
        this.value = value;
    }

    @Override
    public final String getCategory() {
        return "Android.Search Results";
    }

    @Override
    public final String getAction() {
        return value;
    }
}
