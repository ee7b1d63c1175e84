/*
 * Sends one Google Analytics item hit per order line, all under the order id and using the app's
 * currency code. When the order has a non-zero insufficient-funds amount, it also sends one extra
 * item for that amount. Returns whether an order was given to process.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public final class GaTransactionTracker {

    public static boolean sendTransactionItems(Context context, Order order) {
        // Stays false only when the order is null. An order with no items still returns true.
        boolean handled = false;

        Tracker tracker = GaTrackerHolder.getInstance(context).tracker;

        if (order != null) {
            String transactionId = order.orderId;

            // Sku and category are always sent as empty strings, and price and quantity come
            // straight from each item.
            for (MenuItem2 menuItem : order.items.items) {
                String name = menuItem.name;
                double price = menuItem.price;
                long quantity = menuItem.quantity;

                tracker.send(new HitBuilders.ItemBuilder().setTransactionId(transactionId).setName(name).setSku("").setCategory("").setPrice(price).setQuantity(quantity).setCurrencyCode(AppConfig.currencyCode).build());
            }

            // The absolute value is used, so an amount of -3.5 is sent as 3.5, both as the price
            // and as the item name "3.5".
            double voucherValue = Math.abs(order.getInsufficientFundsAmount());
            if (voucherValue != 0.0d) {
                GaTrackerHolder.getInstance(context).tracker.send(new HitBuilders.ItemBuilder().setTransactionId(order.orderId).setName(String.valueOf(voucherValue)).setSku("").setCategory("").setPrice(voucherValue).setQuantity(1L).setCurrencyCode(AppConfig.currencyCode).build());
            }

            handled = true;
        }
        return handled;
    }
}
