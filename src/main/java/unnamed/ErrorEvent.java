/*
 * Enumerates analytics events for error conditions such as order submission, sign in, an invalid
 * postcode and low or missing restaurant coverage, all under the Errors category.
 */
package unnamed;

public enum ErrorEvent implements AnalyticsEventType {

    ORDER_SUBMITTED("Order_submitted"),

    NO_RESTAURANT_COVERAGE("no_restaurant_coverage"),

    SIGN_IN("sign_in"),

    LOW_RESTAURANT_COVERAGE("low_restaurant_coverage"),

    INVALID_POSTCODE("invalid_postcode");

    private final String value;

    ErrorEvent(final String value) {
        this.value = value;
    }

    @Override
    public final String getCategory() {
        return "Errors";
    }

    @Override
    public final String getAction() {
        return value;
    }
}
