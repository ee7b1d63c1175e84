/*
 * Logs add-to-basket custom events through EventTracker. The overload that takes a menu item
 * attaches its id and whether it is a meal deal, then asks Appboy to flush right away.
 */
package unnamed;

import android.content.Context;

public final class BasketEventTracker extends EventTracker {

    public static void trackAddToBasket(Context context, String eventName) {
        logEvent(context, eventName);
    }

    public static void trackAddToBasket(Context context, MenuItem4 menuItem) {
        EventParams params = new EventParams();
        params.addProperty("product_id_added", menuItem.itemId);
        // Treated as a meal deal exactly when the item has at least one group.
        params.addProperty("meal_deal_added", !menuItem.groups.isEmpty());

        logEventWithData(context, "app_add_to_basket", params);

        AppboyManager.getInstance(context).requestImmediateDataFlush();
    }
}
