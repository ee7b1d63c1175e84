/*
 * Sends the Adjust restaurant-list event for a search result. It describes the first three
 * filtered restaurants and the selected category and sort order. It adds any active filters, and
 * Facebook partner fields built from the result's slug. The vendor ids are also passed to
 * AnalyticsHub for the listing view before the event is sent.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class RestaurantListEvent extends AdjustEvent {

    private RestaurantListEvent() {
        // This event's fixed Adjust token.
        super("wa7z3v");
    }

    public static void send(Context context, QuickSearchResult quickSearchResult, SearchState searchState) {
        AdjustEvent e = new RestaurantListEvent();

        List<Restaurant> items = quickSearchResult.getFilteredItems();
        // Takes at most three restaurants. The subList bound keeps shorter lists safe, so two
        // results give two entries and none gives empty lists.
        ArrayList<Restaurant> firstThreeRestaurants = new ArrayList<>(items.subList(0, Math.min(items.size(), 3)));

        e.addParameterList("vendor_ids", getVendorIds(firstThreeRestaurants));
        e.addParameterList("vendor_names", getVendorNames(firstThreeRestaurants));
        e.addParameter("category", searchState.getCuisines().selectedCuisine);
        e.addParameter("sorting", searchState.getSortOrder().label);

        SearchFilters filters = searchState.getFilters();

        // Each active filter adds its text label, and the list keeps the order of these checks.
        List<String> filterTexts = new ArrayList<>();
        if (!filters.type.equals(Restaurant.FilterType.ALL)) {
            filterTexts.add(filters.type.label);
        }
        if (filters.openNow) {
            filterTexts.add("Free delivery");
        }
        if (filters.freeDelivery) {
            filterTexts.add("Offers available");
        }

        // An empty list becomes null, so the "filter" parameter is left out entirely rather than
        // sent empty.
        List<String> filterList = filterTexts.isEmpty() ? null : filterTexts;

        if (filterList != null) {
            e.addParameterList("filter", filterList);
        }

        // Each content id is the slug and the restaurant id joined by an underscore, for example
        // "slug_42". The ids are then combined with joinList.
        e.addPartnerParameter("fb_content_id", joinList(getContentIds(quickSearchResult.getSlug(), firstThreeRestaurants)));
        e.addPartnerParameter("fb_content_type", "product");

        // The customer id is injected before the listing view, which comes next.
        AnalyticsHub.injectCustomerId(CriteoTracker.customerId);
        AnalyticsHub.injectViewListing(e, getVendorIds(firstThreeRestaurants));

        e.sendEvent(context);
    }

    private static List<String> getVendorIds(ArrayList<Restaurant> items) {
        List<String> ids = new ArrayList<>();
        for (Restaurant restaurant : items) {
            ids.add(restaurant.id);
        }
        return ids;
    }

    private static List<String> getVendorNames(ArrayList<Restaurant> items) {
        List<String> names = new ArrayList<>();
        for (Restaurant restaurant : items) {
            // Vendor names come from each restaurant's address field, matching what
            // RestaurantEventFields writes.
            names.add(restaurant.address);
        }
        return names;
    }

    private static List<String> getContentIds(String slug, ArrayList<Restaurant> restaurants) {
        List<String> ids = new ArrayList<>();
        for (Restaurant restaurant : restaurants) {
            ids.add(String.format("%s_%s", slug, restaurant.id));
        }
        return ids;
    }
}
