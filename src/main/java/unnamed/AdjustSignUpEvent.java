package unnamed;

import android.content.Context;

/**
 * Carries restaurant and Facebook fields only. No order data is attached.
 */
public final class AdjustSignUpEvent extends AdjustEvent {

    private AdjustSignUpEvent() {
        super("ADJUST_SIGN_UP_EVENT_TOKEN");
    }

    public static void send(Context context, Restaurant restaurant) {
        final AdjustSignUpEvent event = new AdjustSignUpEvent();

        RestaurantEventFields.addRestaurantFields(event, restaurant);
        RestaurantEventFields.addFacebookFields(event, restaurant);

        event.sendEvent(context);
    }
}
