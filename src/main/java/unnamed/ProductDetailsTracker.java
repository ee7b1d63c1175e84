/*
 * Sends "product_details.loaded" with the shop's identity, the product's sku and name, and
 * location and user id; a null shop or item sends nothing.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class ProductDetailsTracker extends Analytics2 {
    public static void track(Context context, Restaurant shop, MenuItem4 item) {
        if (shop == null || item == null) return;

        HashMap<String, Object> eventValues = new HashMap<>();

        // Shop info
        ShopDataHelper.putShopIdentity(eventValues, shop);

        // Product info
        eventValues.put("productSku", item.itemId);
        eventValues.put("productName", item.name);

        // Track
        trackEvent(context, "product_details.loaded", eventValues);
    }
}
