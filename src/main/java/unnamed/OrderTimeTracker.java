/*
 * Records a placed order on the Appboy user. It counts orders and bumps a meal-period counter
 * chosen from the order's target hour on the UK calendar. It then stores the last order date,
 * weekday and restaurant, and the delivery address for delivery orders, and counts voucher use.
 * Finally it clears the abandoned cart and marks the user as a customer.
 */
package unnamed;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

public final class OrderTimeTracker extends AttributeLogger {

    public static void trackOrder(Context context, Order order) {
        AttributeLogger.incrementAttribute(context, "app_number_of_orders");

        // The hour is read as a number from "00" to "23", in the UK calendar's time zone.
        int hour = Integer.parseInt(formatDate("HH", order.target.getMillis()));
        // Breakfast covers 6 to 11 and lunch 12 to 16, both end-exclusive. Every other hour counts
        // as dinner, so 13 is lunch while 17 and 3 are both dinner.
        if (hour >= MealPeriod.BREAKFAST.startHour && hour < MealPeriod.BREAKFAST.endHour) {
            AttributeLogger.incrementAttribute(context, "app_timeorder_breakfast");
        } else if (hour >= MealPeriod.LUNCH.startHour && hour < MealPeriod.LUNCH.endHour) {
            AttributeLogger.incrementAttribute(context, "app_timeorder_lunch");
        } else {
            AttributeLogger.incrementAttribute(context, "app_timeorder_dinner");
        }

        // If formatting or parsing fails here, the error is dropped and the date attribute is not
        // set.
        try {
            AttributeLogger.setStringAttribute(context, "app_last_order_date", formatDate("yyyy-MM-dd'T'HH:mm:ssZ", order.target.getMillis()));
        } catch (NullPointerException | NumberFormatException e) {
        }

        long orderTime = order.target.getMillis();
        Calendar calendar = TimeUtils.ukCalendar();
        calendar.setTimeInMillis(orderTime);
        // The UK-locale long weekday name, for example "Monday".
        AttributeLogger.setStringAttribute(context, "app_last_order_weekday", calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.UK));

        Restaurant restaurant = order.restaurant;
        // Both restaurant attributes are written from the restaurant's address and id fields.
        AttributeLogger.setStringAttribute(context, "app_last_ordered_restaurant", restaurant.address);
        AttributeLogger.setStringAttribute(context, "app_last_ordered_restaurant_id", restaurant.id);

        if (order.orderType.fulfilment == ServiceType.DELIVERY) {
            Location2 location = order.location;
            // The flag passed to formatAddress is true only when the postcode value is not empty.
            AttributeLogger.setStringAttribute(context, "app_user_delivery_address", location.formatAddress(!StringUtils.isEmpty(location.postcode.value)));
        }

        // Only a non-blank code counts as voucher use, so whitespace alone is not counted.
        if (!StringUtils.isBlank(order.voucher.code)) {
            AttributeLogger.incrementAttribute(context, "app_vouchers_used");
        }

        // A placed order ends any abandoned cart, so both cart attributes are removed.
        AbandonedCartTracker.clearAbandonedCart(context);
        UserAttributeTracker.setCustomerStatus(context);
    }

    /**
     * The start hour is inclusive and the end hour exclusive. DINNER's range wraps past midnight,
     * but trackOrder never reads DINNER's hours and uses it as the fallback instead.
     */
    public enum MealPeriod {
        BREAKFAST(6, 12),
        LUNCH(12, 17),
        DINNER(17, 6);

        int startHour;
        int endHour;

        MealPeriod(int startHour, int endHour) {
            this.startHour = startHour;
            this.endHour = endHour;
        }
    }
}
