/*
 * A filter that passes only checkout manager events of type 1 or 2. The input must be a
 * CheckoutManager.Event, or the cast fails.
 */
package unnamed;

public final class OrderStatusFilter implements Function {

    /**
     * The single shared instance, since the constructor is private.
     */
    public static final Function INSTANCE = new OrderStatusFilter();

    @Override
    public final Object apply(Object o) {
        CheckoutManager.Event event = (CheckoutManager.Event) o;
        return event.isType(1) || event.isType(2);
    }

    private OrderStatusFilter() {
    }
}
