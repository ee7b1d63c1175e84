/*
 * Runs a postcode quick search and holds the returned restaurants for local filtering and sorting.
 * search sends a cached request. Its parser turns the response into a result, narrows the cuisine
 * facets in the given SearchState, then calls updateFlags, filter and sort in that order. The
 * observable then fails with PostcodeInvalidError or EmptyResultError, or emits the result.
 * updateFlags buckets items by opening status into allItemsByType, filter builds
 * filteredItemsByType from those buckets, and sort orders each filtered bucket in place, so filter
 * and sort can be rerun on a new state without another request.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Cache;

import java.io.Reader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import rx.Observable;

public final class QuickSearchResult implements Serializable {
    /**
     * Holds one list per OpeningStatus. The lists are created empty in the constructor and filled
     * by updateFlags, so filter finds nothing until updateFlags has run.
     */
    public HashMap<OpeningStatus, List<Restaurant>> allItemsByType = new HashMap<>();
public List<String> errors;
private String slug;
    public List<Restaurant> items;
/**
 * filter replaces this with a fresh map. Between updateFlags and filter it shares the list objects
 * of allItemsByType.
 */
public HashMap<OpeningStatus, List<Restaurant>> filteredItemsByType = new HashMap<>();

public QuickSearchResult() {
        for (OpeningStatus curType : OpeningStatus.values()) {
            allItemsByType.put(curType, new ArrayList<Restaurant>());
        }

        if ( items == null )
        items = new ArrayList<>();
        }

private QuickSearchResult(final SearchResponse response) {
this();

        this.slug = response.searchParams.postcode;

        final List<Restaurant> tmp = new ArrayList<>();
        for (final RestaurantEntry cur : response.result.restaurants) {
        tmp.add(Restaurant.create(cur));
        }

        items = tmp;
        this.errors = response.getErrorMessages();
        }

public static Observable<QuickSearchResult> search(final String postcode, final SearchState state) {
        // Spaces are removed, so "AB1 2CD" and "AB12CD" hit the same path; isCached and evictCache
        // build the path the same way.
        final String cleanedSlug = postcode.replace(" ", "");
// With a null state, a fresh one is used and the parser's changes to it are dropped. With a given
// state, its cuisines and filter flags are changed in place.
final SearchState effectiveState = state == null ? new SearchState() : state;

final HttpClient httpClient = HttpClient.getInstance();
final ApiRequestBuilder requestBuilder = ApiRequestBuilder.newJsonRequest(0, String.format("/restaurant/quicksearch/%s/", cleanedSlug));

        requestBuilder.parser = (ResponseCallback.ResponseParser<QuickSearchResult, Reader>) r -> {
final SearchResponse searchResponse = SearchResponse.parse(r);

        final QuickSearchResult result = new QuickSearchResult(searchResponse);

        final CuisineFacets cuisines = effectiveState.getCuisines();

        List<String> availableCuisines = null;
        if (searchResponse.result.cuisines != null && !searchResponse.result.cuisines.isEmpty()) {
        availableCuisines = new ArrayList<>();
        for (String cur : searchResponse.result.cuisines) {
        // keep only the cuisines that occur in one of the returned restaurants
        for (RestaurantEntry restaurant : searchResponse.result.restaurants) {
        final String address = restaurant.cuisines;
        // This is a case-insensitive substring test, so "Thai" matches a restaurant listing "Thai,
        // Indian". The break adds each response cuisine at most once.
        if ( address != null && address.toLowerCase(Locale.ENGLISH).contains(cur.toLowerCase(Locale.ENGLISH))  ) {
        availableCuisines.add(cur);
        break;
        }
        }
        }
        }
        // This must run before filter: a null list (no cuisines in the response) leaves only "All
        // cuisines", and filter relies on that key when it counts.
        cuisines.setAvailableCuisines(availableCuisines);

        // Order matters: updateFlags fills allItemsByType, filter reads it, and sort orders the
        // lists that filter produced.
        result.updateFlags(effectiveState.getFilters());
        result.filter(effectiveState);
        result.sort(effectiveState.getSortOrder());

        return result;
        };
        requestBuilder.shouldCache = true;
        requestBuilder.cacheMinutes = 5L;

        final Observable<QuickSearchResult> searchObservable = httpClient.execute(requestBuilder.build());

        // If the errors contain "Invalid postcode", this emits PostcodeInvalidError; zero
        // restaurants give EmptyResultError; anything else is emitted as the result.
        return searchObservable.flatMap(result -> {
        if (result.errors != null && result.errors.contains("Invalid postcode")) {
        return Observable.error(new PostcodeInvalidError());
        }
        if (result.items.size() == 0) {
        return Observable.error(new EmptyResultError());
        }
        return Observable.just(result);
        });
        }

/**
 * Builds the same path string that search requests use and reports whether the HTTP client's cache
 * holds an unexpired entry under it.
 */
public static boolean isCached(final String slug) {
final String key = String.format("/restaurant/quicksearch/%s/", slug.replace(" ", ""));
final HttpClient httpClient = HttpClient.getInstance();
final Cache.Entry entry = httpClient.cache.get(key);
        return entry != null && !entry.isExpired();
        }

public static void evictCache(final String slug) {
final String key = String.format("/restaurant/quicksearch/%s/", slug.replace(" ", ""));
final HttpClient httpClient = HttpClient.getInstance();
        httpClient.cache.remove(key);
        }

/**
 * Updates the filter flags according to attributes of the parsed API items.
 */
private void updateFlags(final SearchFilters filters) {
// remember if we have a collection and a delivery restaurant
        boolean hasCollection = false, hasDelivery = false;
// filtered starts as a copy of the lists of all items
        filteredItemsByType = new HashMap<>(allItemsByType);

        for (final Restaurant curr : items) {

// put item into the allItemsByType hash table according to item status
final OpeningStatus curType = curr.status;
        // A restaurant with a null status stays in items but never reaches allItemsByType, so
        // filter never shows it.
        if (curType != null) {

final List<Restaurant> curItems = allItemsByType.get(curType);
        if (curItems != null) {
        curItems.add(curr);
        }
        }

        // Collection is read from isOnlinePayment and delivery from isOpen, the same fields filter
        // tests for the COLLECTION and DELIVERY types.
        hasCollection = hasCollection || curr.isOnlinePayment;
        hasDelivery = hasDelivery || curr.isOpen;

        // Each result flag is only ever set to true here, when any restaurant has the matching
        // property. Flags left from an earlier search on the same state therefore stay set.
        if (curr.isFreeDelivery()) {
        filters.hasOpenItems = true;
        }

        if (curr.isFeatured) {
        filters.matchesPrice = true;
        }

        if (curr.isVegan) {
        filters.hasSpecials = true;
        }

        if (curr.hasDeals) {
        filters.hasLabels = true;
        }
        }


        if (hasCollection && hasDelivery) {
        filters.collectionAndDelivery = true;
        }
        }

public final String getSlug() {
final String slug = this.slug;
        return (slug != null) ? slug.replace(" ", "") : null;
        }

/**
 * This filter impl doesn't do any server query. Instead, simply filter the locally held set of items.
 *
 * @param state encodes the filtering criteria
 */
public final void filter(final SearchState state) {
final HashMap<OpeningStatus, List<Restaurant>> src;
        src = allItemsByType;

// Remove the counts from current iteration
        for (final Map.Entry<String, Integer> stringIntegerEntry : state.getCuisines().getCuisineCounts().entrySet()) {
        // The keys stay, so incrementCount later finds "All cuisines" at 0 rather than missing.
        stringIntegerEntry.setValue(0);
        }

        final HashMap<OpeningStatus, List<Restaurant>> result = new HashMap<>();
        if (src != null) {
        for (final Map.Entry<OpeningStatus, List<Restaurant>> entry : src.entrySet()) {
final OpeningStatus key = entry.getKey();
final List<Restaurant> value = entry.getValue();

        List<Restaurant> local = result.get(key);

        if (local == null) {
        local = new ArrayList<>();
        result.put(key, local);
        }

        for (final Restaurant restaurant : value) {

// determine whether cuisine filter is satisfied
final String cuisine = state.getCuisines().selectedCuisine;
// This is a case-insensitive substring match, so "Indian" also matches a restaurant listing "South
// Indian".
final boolean cuisineSatisfied = cuisine.equals("All cuisines") // Do no filtering
        || restaurant.cuisines.toLowerCase(Locale.ENGLISH).contains(cuisine.toLowerCase(Locale.ENGLISH));

// determine whether all the other filter is satisfied
boolean otherFiltersSatisfied = false;
final SearchFilters filters = state.getFilters();
        boolean typeSatisfied = false;
        // ALL passes every restaurant, while COLLECTION and DELIVERY test isOnlinePayment and
        // isOpen; for any other type, typeSatisfied stays false.
        if (filters.type == Restaurant.FilterType.ALL) {
        typeSatisfied = true;
        } else if (filters.type == Restaurant.FilterType.COLLECTION) {
        typeSatisfied = restaurant.isOnlinePayment;
        } else if (filters.type == Restaurant.FilterType.DELIVERY) {
        typeSatisfied = restaurant.isOpen;
        }
        // Each flag adds a test only when set: openNow requires isFreeDelivery(), freeDelivery
        // requires isFeatured, hasRatings requires isVegan and hasOffers requires hasDeals.
        boolean openNowSatisfied = true;
        if (filters.openNow) {
        openNowSatisfied = restaurant.isFreeDelivery();
        }
        boolean freeDeliverySatisfied = true;
        if (filters.freeDelivery) {
        freeDeliverySatisfied = restaurant.isFeatured;
        }
        boolean hasRatingsSatisfied = true;
        if (filters.hasRatings) {
        hasRatingsSatisfied = restaurant.isVegan;
        }
        boolean hasOffersSatisfied = true;
        if (filters.hasOffers) {
        hasOffersSatisfied = restaurant.hasDeals;
        }
        otherFiltersSatisfied = typeSatisfied && openNowSatisfied && freeDeliverySatisfied && hasRatingsSatisfied && hasOffersSatisfied;

// determine whether search text satisfied
boolean searchSatisfied = false;
final SearchText searchText = state.getSearchText();
        // Empty or null text passes everything. Otherwise the trimmed, lower-cased text must
        // appear in the address, cuisines or timeZone string, so "Pizza " is searched as "pizza".
        if (!TextUtils.isEmpty(searchText.text)) {
final String searchStr = searchText.text.toLowerCase(Locale.ENGLISH).trim();

final String address = restaurant.address.toLowerCase(Locale.ENGLISH);
final String cuisinesStr = restaurant.cuisines.toLowerCase(Locale.ENGLISH);
final String timeZone = restaurant.timeZone.toLowerCase(Locale.ENGLISH);

searchSatisfied = address.contains(searchStr) || cuisinesStr.contains(searchStr) || timeZone.contains(searchStr);

        } else {
        searchSatisfied = true;
        }

// Keep count of all restaurants with given cuisine
        if (otherFiltersSatisfied && searchSatisfied) {
        state.getCuisines().incrementCount(restaurant.cuisines);

// For filtered restaurants do the rest of filtering
        if (cuisineSatisfied) {
        local.add(restaurant);
        }
        }
        }
        }
        }

        // The map is replaced rather than merged, so a stricter state shrinks the lists and a
        // looser one restores them from allItemsByType.
        this.filteredItemsByType = result;
        }

/**
 * Sorts each filtered list in place. Call this after filter, because filter replaces the lists and
 * drops this order.
 */
public final void sort(final SortOrder sortOrder) {
final HashMap<OpeningStatus, List<Restaurant>> src = this.filteredItemsByType;
        if (src != null) {
        for (final Map.Entry<OpeningStatus, List<Restaurant>> currEntry : src.entrySet()) {
        Collections.sort(currEntry.getValue(), sortOrder);
        }
        }
        }

public final List<Restaurant> getFilteredItems() {
final List<Restaurant> ret = new ArrayList<>();

        if (filteredItemsByType != null && !filteredItemsByType.isEmpty()) {

        // HashMap does not fix its iteration order over statuses, so the order of the status
        // groups isn't defined; order within each group comes from sort.
        for (final OpeningStatus key : filteredItemsByType.keySet()) {
        ret.addAll(filteredItemsByType.get(key));
        }
        }

        return ret;
        }

public final boolean isAllItemsEmpty() {
final HashMap<OpeningStatus, List<Restaurant>> items = this.allItemsByType;
        if (items != null) {

        for (List<Restaurant> curItems : items.values()) {
        if (curItems.size() > 0) {
        return false;
        }
        }
        return true;
        }

        return true;
        }

public final boolean isFilteredEmpty() {
final HashMap<OpeningStatus, List<Restaurant>> items = this.filteredItemsByType;
        if (items != null) {

        for (List<Restaurant> curItems : items.values()) {
        if (curItems.size() > 0) {
        return false;
        }
        }
        return true;
        }

        return true;
        }

public final int countAllItems() {
int sum = 0;
final HashMap<OpeningStatus, List<Restaurant>> items = this.allItemsByType;
        if (items != null) {

        for (List<Restaurant> curItems : items.values()) {
        sum += curItems.size();
        }
        }

        return sum;
        }

public final int countFilteredItems() {
int sum = 0;
final HashMap<OpeningStatus, List<Restaurant>> items = this.filteredItemsByType;
        if (items != null) {

        for (List<Restaurant> curItems : items.values()) {
        sum += curItems.size();
        }
        }

        return sum;
        }

/**
 * Counts restaurants with isFeatured across every list. Lists holding 1 and 2 featured restaurants
 * give 3, and a null or empty map gives 0.
 */
public static int countFlagged(Map<OpeningStatus, List<Restaurant>> items) {
int sum = 0;
if (items != null && !items.isEmpty()) {
        for (List<Restaurant> curItems : items.values()) {
        if (!curItems.isEmpty()) {
        for (Restaurant curItem : curItems) {
        if (curItem.isFeatured) {
        sum++;
        }
        }
        }
        }
        }

        return sum;
        }

/**
 * search raises this through Observable.error when the response has no restaurants; it raises
 * PostcodeInvalidError the same way when the errors include "Invalid postcode".
 */
public static final class EmptyResultError extends Error {
        }

public static final class PostcodeInvalidError extends Error {
        }
        }
