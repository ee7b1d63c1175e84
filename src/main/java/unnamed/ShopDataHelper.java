/*
 * Writes shop fields into event maps in three groups: identity with currency, rating with
 * cuisines, and order terms. Each method reads the shop without a null check.
 */
package unnamed;

import java.util.HashMap;

final class ShopDataHelper {
    static void putShopIdentity(HashMap<String, Object> values, Restaurant shop) {
        values.put("shopId", shop.id);
        // The shop's address field is what is sent under "shopName".
        values.put("shopName", shop.address);
        values.put("currencyCode", AppConfig.currencyCode);
    }

    static void putShopRating(HashMap<String, Object> values, Restaurant shop) {
        values.put("shopRatingQuality", shop.getRating());
        values.put("shopRatingQuantity", shop.deliveryTime);
        values.put("cuisine_names", shop.getAllCuisines(false));
    }

    static void putShopOrderTerms(HashMap<String, Object> values, Restaurant shop) {
        values.put("shopMinimumOrderValue", shop.maxDeliveryCost);
        values.put("shopDeliveryFee", shop.deliveryCharge);
    }
}
