/*
 * Handles a tap on a restaurant inside a home-screen section. It parses the section's query as a
 * takeaways search, records at most one dashboard event chosen from the parsed filters, then opens
 * the restaurant. Navigation runs even when parsing yields nothing or no tracker fires.
 */
package unnamed;

import android.net.Uri;

import com.raldador.screen.home.HomeLoggedInFragment;
import com.raldador.screen.home.RestaurantsSectionsAdapter;

import java.util.Calendar;

public final class RestaurantSectionClickListener implements RestaurantsSectionsAdapter.SectionRestaurantClickListener {

    private final HomeLoggedInFragment fragment;

    public RestaurantSectionClickListener(HomeLoggedInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSectionRestaurantClicked(RestaurantSection2 section, Restaurant restaurant) {
        String query = section.query;
        String restaurantId = restaurant.id;
        SearchArguments parser = new SearchArguments();
        // The query is attached as already encoded to a fixed takeaways URI, so SearchArguments
        // reads it as URI parameters.
        parser.applyUri(new Uri.Builder().scheme("foodapp").authority("foodapp.example").appendPath("screen")
                .appendPath("takeaways").encodedQuery(query).build());
        SearchState takeawaysQuery = parser.getFilters();
        // The checks run in a fixed order and the first match wins; for example, a section with
        // both free delivery and offers is tracked only as most loved. If none match, nothing is
        // tracked.
        if (takeawaysQuery != null) {
            if (takeawaysQuery.getFilters().freeDelivery) {
                DashboardMostLovedTracker.trackMostLoved(fragment.getContext(), restaurantId);
            } else if (!takeawaysQuery.getCuisines().isAllCuisinesSelected()) {
                DashboardMostOrderedCuisineTracker.trackMostOrderedCuisine(fragment.getContext(), restaurantId);
            } else if (takeawaysQuery.getFilters().hasOffers) {
                DashboardTasteTestTracker.trackTasteTest(fragment.getContext(), restaurantId);
            } else if (takeawaysQuery.getFilters().openNow) {
                // The hour comes from TimeUtils.ukCalendar: 16:59 counts as lunch, and 17:00 or
                // later counts as dinner.
                if (TimeUtils.ukCalendar().get(Calendar.HOUR_OF_DAY) < 17) {
                    DashboardLunchDealTracker.trackLunchDeal(fragment.getContext(), restaurantId);
                } else {
                    DashboardDinnerDealTracker.trackDinnerDeal(fragment.getContext(), restaurantId);
                }
            } else if (SortOrder.RATING.equals(takeawaysQuery.getSortOrder())) {
                DashboardTopRatedTracker.trackTopRated(fragment.getContext(), restaurantId);
            } else if (SortOrder.RECOMMENDED.equals(takeawaysQuery.getSortOrder())) {
                DashboardRecommendedTracker.trackRecommended(fragment.getContext(), restaurantId);
            }
        }
        fragment.navigator.openRestaurant(new PaymentSource(fragment.locationKey, null), restaurant);
    }
}
