/*
 * Sends a "remove_cart.clicked" event for an item taken out of a shop's cart, with shop identity,
 * product identity, variant and the removed quantity.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class BasketHelper extends Analytics2 {
    public static void track(Context context, Restaurant shop, MenuItem2 item, int qtyDecreased) {
        if (shop == null || item == null) return;

        HashMap<String, Object> eventValues = new HashMap<>();

        // Shop info
        ShopDataHelper.putShopIdentity(eventValues, shop);

        // Product info
        ProductDataHelper.putProductIdentity(eventValues, item);
        ProductDataHelper.putProductVariant(eventValues, item);

        // Cart interaction info
        eventValues.put("productQuantity", qtyDecreased);
        // The value is the quantity times the item price, e.g. 2 removed at 4.5 gives 9.0.
        eventValues.put("productUnitSalePrice", qtyDecreased * item.price);

        trackEvent(context, "remove_cart.clicked", eventValues);
    }
}
