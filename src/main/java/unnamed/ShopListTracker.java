/*
 * Sends "shop_list.loaded" describing the current search filters, how many shops are shown and in
 * total, and up to three listed shops. collectShops picks those shops from the result's status
 * groups. Three helpers then turn them into lists of ids, names and city-prefixed ids. Nothing is
 * sent when filters are null, and the result list must be non-null.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ShopListTracker extends Analytics2 {
    public static void track(Context context, QuickSearchResult restaurantList, SearchState filters, int shopQtyShown) {
        if (filters == null) return;

        HashMap<String, Object> eventValues = new HashMap<>();

        // Shop Info
        eventValues.put("shopCategorySelectedQuantity", filters.getCuisines().isAllCuisinesSelected() ? "all" : "1");
        eventValues.put("shopTextFilteringSelected", !StringUtils.isEmpty(filters.getSearchText().text));
        eventValues.put("shopFilteringSelected", !filters.isDefault());
        // Any order other than the recommended one counts as sorting, including a null order.
        eventValues.put("shopSortingSelected", !SortOrder.RECOMMENDED.equals(filters.getSortOrder()));
        eventValues.put("shopQuantityShown", shopQtyShown);
        // Read from the cuisine count map under the "All cuisines" key; null if that key is
        // absent.
        eventValues.put("shopQuantityTotal", filters.getCuisines().getCuisineCounts().get("All cuisines"));

        // Shops info
        ArrayList<Restaurant> shops = collectShops(restaurantList);
        eventValues.put("vendor_ids", vendorIds(shops));
        eventValues.put("vendor_names", vendorNames(shops));
        eventValues.put("fb_vendor_ids", facebookVendorIds(restaurantList.getSlug(), shops));

        // Track
        trackEvent(context, "shop_list.loaded", eventValues);
    }

    // Takes at most the first three shops, walking the status groups in index order
    private static ArrayList<Restaurant> collectShops(QuickSearchResult restaurantList) {
        ArrayList<Restaurant> shops = new ArrayList<>();
        HashMap<OpeningStatus, List<Restaurant>> filteredItemsByType = restaurantList.filteredItemsByType;
        // The loop bound is the number of groups in the map, so a status whose index is at or
        // beyond that count is never visited.
        for (int i = 0, len = filteredItemsByType.size(); i < len; i++) {
            OpeningStatus status = OpeningStatus.fromIndex(i);
            List<Restaurant> entrant = filteredItemsByType.get(status);
            // A status with no group in the map is skipped.
            if (entrant != null) {
                for (Restaurant item : entrant) {
                    shops.add(item);
                    // Returning at three stops the walk early; e.g. groups of 2 and 5 shops give
                    // both shops from the first and one from the second.
                    if (shops.size() == 3) return shops;
                }
            }
        }

        return shops;
    }

    private static List<String> vendorIds(ArrayList<Restaurant> shops) {
        List<String> names = new ArrayList<>();
        for (Restaurant shop : shops) {
            names.add(shop.id);
        }
        return names;
    }

    private static List<String> vendorNames(ArrayList<Restaurant> shops) {
        List<String> names = new ArrayList<>();
        for (Restaurant shop : shops) {
            names.add(shop.address);
        }
        return names;
    }

    private static List<String> facebookVendorIds(String cityName, ArrayList<Restaurant> shops) {
        List<String> facebookIds = new ArrayList<>();
        for (Restaurant shop : shops) {
            // E.g. slug "city" and shop id "42" give "city_42".
            String id = String.format("%s_%s", cityName, shop.id);
            facebookIds.add(id);
        }

        return facebookIds;
    }
}
