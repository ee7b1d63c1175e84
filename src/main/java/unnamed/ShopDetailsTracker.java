/*
 * Sends "shop_details.loaded" with the shop's identity, rating, order terms, sponsoring flag, menu
 * section count, opening state and offered payment methods. A null shop sends nothing, and the
 * menu must be non-null.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class ShopDetailsTracker extends Analytics2 {
    public static void track(Context context, Restaurant shop, Menu2 menu) {
        if (shop == null) return;

        HashMap<String, Object> eventValues = new HashMap<>();

        // Shop Info
        ShopDataHelper.putShopIdentity(eventValues, shop);
        ShopDataHelper.putShopRating(eventValues, shop);
        ShopDataHelper.putShopOrderTerms(eventValues, shop);

        eventValues.put("shopSponsoring", shop.isPromoted);
        eventValues.put("shopCategoryQuantity", menu.sections.size());

        // The two flags exclude each other, and any other status gives false for both.
        boolean isOpen = OpeningStatus.OPEN.equals(shop.status);
        boolean isClosedOrderLater = OpeningStatus.OPEN_LATER.equals(shop.status);
        eventValues.put("shopOpen", isOpen);
        eventValues.put("shopClosePreorder", isClosedOrderLater);

        // Payment methods
        PaymentMethodsHelper.putPaymentMethods(context, eventValues, shop);

        // Track
        trackEvent(context, "shop_details.loaded", eventValues);
    }
}
