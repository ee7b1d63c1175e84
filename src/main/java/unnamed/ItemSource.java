package unnamed;

/**
 * Read-only accessors for an item's name, price, quantity and related details.
 */
interface ItemSource {
    DeliveryTime getDay();

    OrderStatus getGroup();

    Restaurant getDetails();

    String getName();

    float getPrice();

    int getQuantity();

    ServiceType getExtras();
}
