/*
 * Enumerates the outcomes of trying to add an item to the basket, under the Item complexity
 * category.
 */
package unnamed;

import java.util.Locale;

public enum ItemComplexityEvent implements AnalyticsEventType {
    ITEM_ADDED("Added to basket"),
    ITEM_NOT_ADDED("Not added to basket"),
    NOT_ABLE_TO_ADD("Error - not able to add");

    /**
     * Formats with a US locale so the digits stay ASCII; for example, pos 2 gives
     * item_has_required_options_2.
     */
    public static String requiredOptionsKey(final int pos) {
        return String.format(Locale.US, "item_has_required_options_%d", pos);
    }

    private final String value;

    ItemComplexityEvent(final String value) {
        this.value = value;
    }

    @Override
    public final String getCategory() {
        return "Item complexity";
    }

    @Override
    public final String getAction() {
        return value;
    }
}
