/*
 * Creates an AdjustEvent under the delivery token, adds the restaurant's fields through
 * RestaurantEventFields, and then sends it with sendEvent.
 */
package unnamed;

import android.content.Context;

public final class AdjustDeliveryEvent extends AdjustEvent {

    private AdjustDeliveryEvent() {
        super("ADJUST_DELIVERY_EVENT_TOKEN");
    }

    public static void send(Context context, Restaurant restaurant) {
        AdjustEvent event = new AdjustDeliveryEvent();

        RestaurantEventFields.addRestaurantFields(event, restaurant);

        event.sendEvent(context);
    }
}
