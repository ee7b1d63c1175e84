package unnamed;

public final class BasketTotals {
    /**
     * The postcode the order is delivered to, or null when it has none.
     */
    public static String getPostcode(Order order) {
        return order.location.postcode != null ? order.location.postcode.value : null;
    }
}
