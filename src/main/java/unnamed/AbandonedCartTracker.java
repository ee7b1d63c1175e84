/*
 * Keeps the user's abandoned-cart attributes in step with the current order. When the order has
 * items, it sets them to the highest-priced item; when the order is empty, it clears them. After
 * either change it asks the Appboy manager for an immediate data flush. A single shared instance
 * holds a weak reference to the last context passed to getInstance. refresh uses that context with
 * the current order, so getInstance must run before refresh.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import rx.Subscription;

public final class AbandonedCartTracker extends AttributeLogger {

    /**
     * Created lazily by getInstance and shared by every caller after that.
     */
    private static AbandonedCartTracker instance;
    public Subscription subscription;
    /**
     * Replaced on every getInstance call and read only by refresh; being weak, it does not keep
     * the context alive.
     */
    private WeakReference<Context> contextRef;

    private AbandonedCartTracker() {
    }

    public static AbandonedCartTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AbandonedCartTracker();
        }

        // Runs on every call, not only on creation, so the most recent caller's context is the one
        // refresh will use.
        instance.contextRef = new WeakReference<>(context);
        return instance;
    }

    public static void trackAbandonedCart(Context context, Order order) {
        if (order.items.items.isEmpty()) {
            clearAbandonedCart(context);
        } else {
            // Seeding with the first item is safe here because the empty case has already been
            // handled.
            MenuItem2 highestValueItem = order.items.items.get(0);
            for (MenuItem2 item : order.items.items) {
                // The strict comparison keeps the earlier item on ties. For prices 4, 7, 7 the
                // first 7-priced item wins.
                highestValueItem = item.price > highestValueItem.price ? item : highestValueItem;
            }

            setStringAttribute(context, "app_abandoned_cart_product_id", highestValueItem.id);
            setStringAttribute(context, "app_abandoned_cart_product_name", highestValueItem.name);

            AppboyManager.getInstance(context).requestImmediateDataFlush();
        }
    }

    public static void clearAbandonedCart(Context context) {
        clearAttribute(context, "app_abandoned_cart_product_id");
        clearAttribute(context, "app_abandoned_cart_product_name");

        AppboyManager.getInstance(context).requestImmediateDataFlush();
    }

    final void refresh() {
        trackAbandonedCart(contextRef.get(), Order.getCurrent());
    }
}
