/*
 * Sends the revenue event. It adds the order and restaurant fields first, then sets the order
 * amount as revenue in USD and the order id, and queues the event through sendEvent.
 */
package unnamed;

import android.content.Context;

public final class AdjustRevenueEvent extends AdjustEvent {

    private AdjustRevenueEvent() {
        super("ADJUST_REVENUE_EVENT_TOKEN");
    }

    public static void send(Context context, Order order) {
        AdjustRevenueEvent event = new AdjustRevenueEvent();

        OrderEventFields.addTransactionId(event, order);
        OrderEventFields.addAcquisition(event, order);
        OrderEventFields.addPaymentMethod(event, order);
        OrderEventFields.addVoucher(event, order);
        RestaurantEventFields.addRestaurantFields(event, order.restaurant);
        RestaurantEventFields.addFacebookFields(event, order.restaurant);

        // The currency goes in as a partner parameter even when revenue is not set below.
        event.addPartnerParameter("fb_currency", "USD");

        final double amount = order.amount;
        final String currency = "USD";

        // A negative amount logs an error and leaves revenue and currency unset; for example, -3.5
        // is logged as -3.50000. The event is still sent with its order id.
        boolean addRevenue = true;
        if (amount < 0) {
            FacebookEventBuilder.logger.error("Invalid amount %.5f", amount);
            addRevenue = false;
        } else if ("".equals(currency)) {
            FacebookEventBuilder.logger.error("Currency is empty");
            addRevenue = false;
        }
        if (addRevenue) {
            event.revenue = amount;
            event.currency = currency;
        }

        event.orderId = order.orderId;
        event.sendEvent(context);
    }
}
