/*
 * Enumerates basket-screen analytics events; every constant reports the Basket category and its
 * own string as the action.
 */
package unnamed;

public enum BasketEvent implements AnalyticsEventType {

    ITEM_QUANTITY_MINUS("Item_quantity_minus"),

    EDIT_ITEM("Edit_item");

    private final String value;

    BasketEvent(final String value) {
        this.value = value;
    }


    @Override
    public final String getCategory() {
        return "Basket";
    }

    @Override
    public final String getAction() {
        return value;
    }
}
