/*
 * Sends the Adjust order-placed event, built from its token and filled with the order and
 * restaurant fields.
 */
package unnamed;

import android.content.Context;

public final class OrderPlacedEvent extends AdjustEvent {

    private OrderPlacedEvent() {
        // This event's fixed Adjust token, passed to the parent.
        super("8n05dd");
    }

    public static void send(Context context, Order order) {
        AdjustEvent adjustEvent = new OrderPlacedEvent();

        OrderEventFields.addTransactionId(adjustEvent, order);
        OrderEventFields.addTotal(adjustEvent, order);
        OrderEventFields.addPaymentMethod(adjustEvent, order);
        OrderEventFields.addVoucher(adjustEvent, order);
        OrderEventFields.addAcquisition(adjustEvent, order);
        // All parameters must be added before sendEvent, which sends the event once.
        RestaurantEventFields.addRestaurantFields(adjustEvent, order.restaurant);

        adjustEvent.sendEvent(context);
    }
}
