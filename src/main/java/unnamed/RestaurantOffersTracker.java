/*
 * Logs a "restaurant_offers" custom event when a search response has at least three restaurants
 * counted as flagged. The event carries that count and the response slug as the postcode.
 */
package unnamed;

import android.content.Context;

public final class RestaurantOffersTracker extends EventTracker {

    public static void trackRestaurantOffers(Context context, QuickSearchResult response) {
        if (response != null) {
            int numberOfRestaurantsWithOffers = QuickSearchResult.countFlagged(response.allItemsByType);
            // Two flagged restaurants send nothing, while three or more send the event.
            if (numberOfRestaurantsWithOffers >= 3) {
                EventTracker.logEventWithData(context, "restaurant_offers", new EventParams()
                        .addProperty("number_of_restaurants_with_offers", numberOfRestaurantsWithOffers)
                        .addProperty("postcode", response.getSlug()));
            }
        }
    }
}
