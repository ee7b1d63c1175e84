/*
 * Sends an "order_coupon.failed" event with the shop, the basket's product list, the rejected
 * coupon code and its error type. The basket and its restaurant must be non-null, since both are
 * read without checks.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class CouponRejectedTracker extends Analytics2 {
    public static void track(Context context, Order basket, String coupon, String error) {
        HashMap<String, Object> values = new HashMap<>();
        ShopDataHelper.putShopIdentity(values, basket.restaurant);
        ProductDataHelper.putProductList(values, basket.restaurant.address, basket.items.items);

        values.put("couponRejected", coupon);
        values.put("couponRejectedType", error);

        trackEvent(context, "order_coupon.failed", values);
    }
}
