/*
 * Picks the next step for an order: when the stored hash equals the order's current hash it loads
 * the address, otherwise it fetches the order again with false.
 */
package unnamed;

import rx.Observable;

final class ConfirmSelectionFunction implements Function<Order, Observable<Order>> {

    private final Order order;
    private final String hash;

    @Override
    public final Observable<Order> apply(Order hash2) {
        if (StringUtils.equals(this.hash, this.order.hash)) {
            return Order.loadAddress(this.order);
        }
        return Order.fetchOrder(this.order, false);
    }

    ConfirmSelectionFunction(final Order order, final String str) {
        this.order = order;
        this.hash = str;
    }
}
