/*
 * Stateless mapper from an OrderStatus to its status field, shared through the single instance
 * field.
 */
package unnamed;

public final class OrderStatusMapper implements Function {

    public static final Function instance = new OrderStatusMapper();

    private OrderStatusMapper() {
    }

    @Override
    public Object apply(
            final Object orderStatus) {

        return ((OrderStatus) orderStatus).status;
    }
}
