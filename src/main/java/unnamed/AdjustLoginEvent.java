/*
 * Sends the login event with the restaurant fields and the Facebook fields. Before sending, it
 * passes the Criteo customer id and the restaurant id to AnalyticsHub.
 */
package unnamed;

import android.content.Context;

public final class AdjustLoginEvent extends AdjustEvent {

    private AdjustLoginEvent() {
        super("ADJUST_LOGIN_EVENT_TOKEN");
    }

    public static void send(Context context, Restaurant restaurant) {
        AdjustLoginEvent event = new AdjustLoginEvent();

        RestaurantEventFields.addRestaurantFields(event, restaurant);
        RestaurantEventFields.addFacebookFields(event, restaurant);

        // Reads the static value, which stays null until CriteoTracker.setCustomerId has run.
        AnalyticsHub.setCustomerId(CriteoTracker.customerId);
        AnalyticsHub.trackLogin(event, restaurant.id);

        event.sendEvent(context);
    }
}
