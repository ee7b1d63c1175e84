/*
 * Keeps the details of the latest order and a list of orders waiting for a rating prompt, all in
 * the ORDERS_STORAGE preference file. recordOrder writes both and tags them with the current
 * user's customer id or email. getOrderToRate and isRecentOrder check that tag through
 * belongsToCurrentUser, so another user's order is not reported. The pending list is a JSON array
 * of order id and placed time: it is loaded into a list, filtered in place by removeMatching, and
 * written back by saveRatedOrders.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class OrderRatingStore {
    private static final long TWO_HOURS_MILLIS = TimeUnit.HOURS.toMillis(2);

    static final class RatedOrder {
        @SerializedName("orderId")
        String orderId;
        @SerializedName("placedTime")
        long placedTime;

        RatedOrder(String orderId, long placedTime) {
            this.orderId = orderId;
            this.placedTime = placedTime;
        }

        /**
         * Gson needs the TypeToken to recover the element type hidden by erasure; the serializer
         * uses the same type, so the two round-trip.
         */
        public static List<RatedOrder> parseList(String json) {
            Gson gson = new Gson();
            return (List)gson.fromJson(json,  new TypeToken<List<RatedOrder>>(){}.getType());
        }

        public static String serializeList(List<RatedOrder> orders) {
            Gson gson = new Gson();

            return gson.toJson(orders, new TypeToken<List<RatedOrder>>(){}.getType());
        }
    }

    interface OrderFilter {
        boolean matches(RatedOrder ratedOrder);
    }

    public static void recordOrder(Context context, Order order) {

        String orderId = order.orderId;
        PaymentMethods2 payment = order.payment;
        UserSession userSession = UserSession.getCurrent();
        PaymentMethods2.PaymentDetails paymentDetails = payment.details;
        OrderOption accountBalanceDetail = order.totals.findByType("account_balance");
        String ACC_BALANCE_USED = null;
        // These puts are not applied until the end of the method, so the ownership check below
        // still reads the member id stored for the previous order.
        SharedPreferences.Editor prefsEditor = PreferenceFile.ORDERS_STORAGE.getPrefsEditor(context).putString("USER_MEMBER_ID_LABEL", userSession.customerId != null ? userSession.customerId : userSession.accountEmail).putString("order_id_label", orderId).putLong("currentTimeInMilliseconds", System.currentTimeMillis());
        List<RatedOrder> ratedOrders = loadRatedOrders(context);
        // If the stored list belonged to another user, it is discarded before the new order is
        // added.
        if (!belongsToCurrentUser(context)) {
            ratedOrders.clear();
        }
        ratedOrders.add(new RatedOrder(orderId, System.currentTimeMillis()));
        prefsEditor.putString("RATE_ORDERS_PROMPT_SET", RatedOrder.serializeList(ratedOrders));
        String str = "order_payment_type";
        // Requires a payment with a type. With no details object, or no account_balance total,
        // putString receives null, which removes that key.
        prefsEditor.putString(str, payment.type.toString());

        String str2 = "order_payment_desc";
        SharedPreferences.Editor editor = prefsEditor.putString(str2, paymentDetails == null ? null : paymentDetails.description);
        str = "ACC_BALANCE_USED";
        if (accountBalanceDetail != null) {
            ACC_BALANCE_USED = accountBalanceDetail.amount;
        }
        // All values, including the updated pending list, are written in one apply.
        editor.putString(str, ACC_BALANCE_USED).apply();
    }

    public static void recordOrder(Context context, String orderId) {
        recordOrder(context, new Order(orderId));
    }

    // Drops entries older than 14 days, then picks the oldest order placed at least
    // two hours ago that still appears in the current user's order list.
    public static String getOrderToRate(Context context) {
        if (!belongsToCurrentUser(context)) {
            return null;
        }
        String rateOrdersStr = PreferenceFile.ORDERS_STORAGE.getPrefs(context).getString("RATE_ORDERS_PROMPT_SET", null);
        if (rateOrdersStr == null) {
            return null;
        }
        List<RatedOrder> rateOrders = RatedOrder.parseList(rateOrdersStr);
        final long now = System.currentTimeMillis();
        long filterTime = TimeUnit.DAYS.toMillis(14);
        // For example, an order placed 15 days ago is dropped, while one placed 13 days ago stays.
        removeMatching(rateOrders, ratedOrder -> now - ratedOrder.placedTime >= filterTime);
        // The pruned list is saved even when nothing qualifies, so expired entries do not linger.
        saveRatedOrders(context, rateOrders);
        if (rateOrders.isEmpty()) {
            return null;
        }

        // Sorts by ascending placed time, so the loop returns the oldest eligible order.
        Collections.sort(rateOrders, (ratedOrder2, ratedOrder3) -> ratedOrder2.placedTime < ratedOrder3.placedTime ? -1 : ratedOrder2.placedTime == ratedOrder3.placedTime ? 0 : 1);

        long currentTimeMillis = System.currentTimeMillis();
        List<String> orderIds = UserSession.getCurrent().account.reviews.getIds();
        for (RatedOrder ratedOrder : rateOrders) {
            // toHours truncates, so an order placed 1 h 59 min ago counts as 1 hour and is
            // skipped; its id must also be in the current account's id list read above.
            if (TimeUnit.MILLISECONDS.toHours(currentTimeMillis - ratedOrder.placedTime) >= 2L && orderIds.contains(ratedOrder.orderId)) {
                return ratedOrder.orderId;
            }
        }
        return null;
    }

    public static void removeOrder(Context context, String orderId) {
        List<RatedOrder> ratedOrders = loadRatedOrders(context);
        // Removes every entry with that id, not just the first.
        removeMatching(ratedOrders, ratedOrder -> StringUtils.equals(ratedOrder.orderId, orderId));
        saveRatedOrders(context, ratedOrders);
    }

    private static void saveRatedOrders(Context context, List<RatedOrder> ratedOrders) {
        SharedPreferences.Editor prefsEditor = PreferenceFile.ORDERS_STORAGE.getPrefsEditor(context);
        // An empty list removes the key, so later reads take the no-key path instead of parsing an
        // empty array.
        if (ratedOrders.isEmpty()) {
            prefsEditor.remove("RATE_ORDERS_PROMPT_SET");
        } else {
            prefsEditor.putString("RATE_ORDERS_PROMPT_SET", RatedOrder.serializeList(ratedOrders));
        }
        prefsEditor.apply();
    }

    public static String getOrderId(Context context) {
        return PreferenceFile.ORDERS_STORAGE.getPrefs(context).getString("order_id_label", "");
    }

    public static String getPaymentType(Context context) {
        return PreferenceFile.ORDERS_STORAGE.getPrefs(context).getString("order_payment_type", "");
    }

    public static PaymentMethods2.PaymentDetails getPaymentDetails(Context context) {
        String descriptionStr = PreferenceFile.ORDERS_STORAGE.getPrefs(context).getString("order_payment_desc", "");
        return new PaymentMethods2.PaymentDetails(descriptionStr);
    }

    public static long getOrderTime(Context context) {
        // Returns 0 when nothing is recorded, which makes isRecentOrder false because the age is
        // then the whole current epoch time.
        return PreferenceFile.ORDERS_STORAGE.getPrefs(context).getLong("currentTimeInMilliseconds", 0);
    }

    public static String getAccountBalanceUsed(Context context) {
        return PreferenceFile.ORDERS_STORAGE.getPrefs(context).getString("ACC_BALANCE_USED", null);
    }

    public static boolean isRecentOrder(Context context) {
        long orderTime = getOrderTime(context);
        // For example, an order placed 90 minutes ago is 5,400,000 ms old, under the 7,200,000 ms
        // limit, so it counts as recent if the same user is signed in.
        return System.currentTimeMillis() - orderTime < TWO_HOURS_MILLIS && belongsToCurrentUser(context);
    }

    public static boolean isRecentOrderId(Context context, String orderId) {
        return getOrderId(context).equals(orderId) && isRecentOrder(context);
    }

    private static boolean belongsToCurrentUser(Context context) {
        UserSession session = UserSession.getCurrent();
        String orderMemberId = PreferenceFile.ORDERS_STORAGE.getPrefs(context).getString("USER_MEMBER_ID_LABEL", "");
        // Matches either identifier, because recordOrder stores the customer id when present and
        // the email otherwise.
        return orderMemberId.equals(session.accountEmail) || orderMemberId.equals(session.customerId);
    }

    private static List<RatedOrder> loadRatedOrders(Context context) {
        String ratedOrdersStr = PreferenceFile.ORDERS_STORAGE.getPrefs(context).getString("RATE_ORDERS_PROMPT_SET", null);
        if (ratedOrdersStr != null) {
            return RatedOrder.parseList(ratedOrdersStr);
        }
        return new ArrayList();
    }

    /**
     * Uses the iterator's remove so entries can be deleted during iteration; the list must support
     * removal.
     */
    private static void removeMatching(List<RatedOrder> list, OrderFilter predicate) {
        Iterator<RatedOrder> i = list.iterator();
        while (i.hasNext()) {
            if (predicate.matches(i.next())) {
                i.remove();
            }
        }
    }
}
