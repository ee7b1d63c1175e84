/*
 * Sends the purchase event carrying the order's transaction id, total, payment method and voucher,
 * plus the fields of the order's restaurant.
 */
package unnamed;

import android.content.Context;

public final class AdjustPurchaseEvent extends AdjustEvent {

    private AdjustPurchaseEvent() {
        super("ADJUST_PURCHASE_EVENT_TOKEN");
    }

    public static void send(Context context, Order order) {
        AdjustPurchaseEvent event = new AdjustPurchaseEvent();

        OrderEventFields.addTransactionId(event, order);
        OrderEventFields.addTotal(event, order);
        OrderEventFields.addPaymentMethod(event, order);
        OrderEventFields.addVoucher(event, order);
        RestaurantEventFields.addRestaurantFields(event, order.restaurant);

        event.sendEvent(context);
    }
}
