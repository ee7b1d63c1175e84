package unnamed;

/**
 * Stateless, so one shared instance serves all callers. It maps an OrderStatus to its status
 * field.
 */
public final class OrderStatusMapper implements fcg {

    public static final fcg instance = new OrderStatusMapper();

    private OrderStatusMapper() {
    }

    @Override
    public Object a(
            final Object orderStatus) {

        return ((OrderStatus) orderStatus).status;
    }
}
