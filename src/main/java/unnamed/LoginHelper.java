package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public final class LoginHelper {

    public interface LoginCallbacks {
        void onStart();
        void onSuccess();
        void onError();
        void onCancel();
    }

    /**
     * When the order has no items, a new order starts for this restaurant. It gets a fresh hash,
     * the restaurant, a copy of priceInfo and the matched area, and onStart fires.
     */
    public static void addItemToOrder(Context context,
                                      MenuItem2 item,
                                      @Nullable ServiceType serviceType,
                                      Restaurant restaurant,
                                      PaymentSource priceInfo,
                                      LoginCallbacks callbacks) {
        if (Order.getCurrent().isItemsEmpty()) {
            Order.getCurrent().orderHash = IdGenerator.generate();
            Order.getCurrent().restaurant = restaurant;
            Order.getCurrent().priceInfo = priceInfo.copy();
            AreaMatcher.matchCurrentArea();
            callbacks.onStart();
        }

        boolean cancelled = false;

        // An order may only hold items of one restaurant.
        if (!Order.getCurrent().isItemsEmpty()) {
            // "Same restaurant" means equal name and equal id. On a mismatch only onCancel fires
            // and the item is not added.
            if (!matchesUserId(restaurant) || !matchesEmail(restaurant)) {
                callbacks.onCancel();
                cancelled = true;
            }
        }

        if (!cancelled) {
            GaEventTracker.logOncePerSession(context, item.id, item.getSubtotal());
            callbacks.onError();
            // A null service type keeps the order's current type.
            if (serviceType != null) {
                Order.getCurrent().setOrderType(serviceType);
            }
            Order.getCurrent().items.add(item);
            // Any change to the items marks the prices for recalculation.
            Order.getCurrent().cached = false;

            callbacks.onSuccess();
        }
    }


    private static boolean matchesUserId(Restaurant restaurant) {
        return Order.getCurrent().restaurant.name.equals(restaurant.name);
    }

    private static boolean matchesEmail(Restaurant restaurant) {
        return restaurant.id.equals(Order.getCurrent().restaurant.id);
    }

    /**
     * True only when the order has items and its restaurant matches by both name and id.
     */
    public static boolean isCurrentUser(Restaurant restaurant) {
        return !Order.getCurrent().isItemsEmpty() && matchesUserId(restaurant) && matchesEmail(restaurant);
    }

    public static boolean isCurrentEmail(String email) {
        return !Order.getCurrent().isItemsEmpty() && Order.getCurrent().restaurant.id.equals(email);
    }

    /**
     * Offers to continue the current order or replace it. The message shows the current
     * restaurant's address, so the order must already have a restaurant.
     */
    public static void showConfirmDialog(final Fragment fragment,
                                         final DialogInterface.OnClickListener negativeListener,
                                         final DialogInterface.OnClickListener positiveListener) {

        AlertDialogFragment.withFragment(fragment)
                .setTitle(fragment.getString(R.string.order_restaurant_conflict_title))
                .setMessage(fragment.getString(R.string.order_restaurant_conflict_text,
                        Order.getCurrent().restaurant.address))
                .setNegativeButton(fragment.getString(R.string.continue_order), negativeListener)
                .setPositiveButton(fragment.getString(R.string.replace), positiveListener)
                .show();
    }
}
