/*
 * Adds menu items to the single current Order and reports each step through AddItemCallbacks. The
 * current order is tied to one restaurant, checked by both name and id. addItemToOrder starts a
 * new order when the cart is empty and refuses items from another restaurant. showConfirmDialog
 * asks the user how to resolve that conflict.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public final class OrderItemHelper {

    public interface AddItemCallbacks {
        void onOrderStarted();
        void onItemAdded();
        void onAddingItem();
        void onOtherRestaurantOrder();
    }

    /**
     * When the order has no items, a new order starts for this restaurant. It gets a fresh hash,
     * the restaurant, a copy of priceInfo and the matched area, and onOrderStarted fires.
     */
    public static void addItemToOrder(Context context,
                                      MenuItem2 item,
                                      @Nullable ServiceType serviceType,
                                      Restaurant restaurant,
                                      PaymentSource priceInfo,
                                      AddItemCallbacks callbacks) {
        if (Order.getCurrent().isItemsEmpty()) {
            Order.getCurrent().orderHash = IdGenerator.generate();
            Order.getCurrent().restaurant = restaurant;
            Order.getCurrent().priceInfo = priceInfo.copy();
            AreaMatcher.matchCurrentArea();
            callbacks.onOrderStarted();
        }

        // A freshly started order still has no items, so the restaurant check below is skipped and
        // the first item is always added.
        boolean cancelled = false;

        // An order may only hold items of one restaurant.
        if (!Order.getCurrent().isItemsEmpty()) {
            // "Same restaurant" means equal name and equal id. On a mismatch only onOtherRestaurantOrder fires
            // and the item is not added.
            if (!matchesRestaurantName(restaurant) || !matchesRestaurantId(restaurant)) {
                callbacks.onOtherRestaurantOrder();
                cancelled = true;
            }
        }

        // The steps run in this order: logging with item id and subtotal, onAddingItem, the
        // optional service type, the add itself, clearing cached, then onItemAdded.
        if (!cancelled) {
            GaEventTracker.logOncePerSession(context, item.id, item.getSubtotal());
            callbacks.onAddingItem();
            // A null serviceType keeps the order's current type.
            if (serviceType != null) {
                Order.getCurrent().setOrderType(serviceType);
            }
            Order.getCurrent().items.add(item);
            Order.getCurrent().cached = false;

            callbacks.onItemAdded();
        }
    }


    /**
     * The current restaurant and its name must be non-null; callers reach this only when the order
     * has items.
     */
    private static boolean matchesRestaurantName(Restaurant restaurant) {
        return Order.getCurrent().restaurant.name.equals(restaurant.name);
    }

    /**
     * Here the argument's id must be non-null, since equals is called on it.
     */
    private static boolean matchesRestaurantId(Restaurant restaurant) {
        return restaurant.id.equals(Order.getCurrent().restaurant.id);
    }

    public static boolean isOrderRestaurant(Restaurant restaurant) {
        return !Order.getCurrent().isItemsEmpty() && matchesRestaurantName(restaurant) && matchesRestaurantId(restaurant);
    }

    /**
     * Compares the id only, unlike isOrderRestaurant; an empty order gives false for any id.
     */
    public static boolean isOrderRestaurantId(String restaurantId) {
        return !Order.getCurrent().isItemsEmpty() && Order.getCurrent().restaurant.id.equals(restaurantId);
    }

    public static void showConfirmDialog(final Fragment fragment,
                                         final DialogInterface.OnClickListener negativeListener,
                                         final DialogInterface.OnClickListener positiveListener) {

        // The message names the current order's restaurant address; what continue and replace do
        // is left to the two listeners.
        AlertDialogFragment.withFragment(fragment)
                .setTitle(fragment.getString(R.string.order_restaurant_conflict_title))
                .setMessage(fragment.getString(R.string.order_restaurant_conflict_text,
                        Order.getCurrent().restaurant.address))
                .setNegativeButton(fragment.getString(R.string.continue_order), negativeListener)
                .setPositiveButton(fragment.getString(R.string.replace), positiveListener)
                .show();
    }
}
