/*
 * Holds the home screen's content for one postcode and fetches it from the server. fetchHome
 * requests the path built from the postcode value, marks the response as cacheable for five
 * minutes and parses it with HomeResponse.parse. hasCachedHome and invalidateHome build the same
 * path to check or drop the HttpClient cache entry, so all three must keep the same format.
 */
package unnamed;

import com.android.volley.Cache;

import java.io.Reader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import rx.Observable;

public final class HomeData implements Serializable {
    public List<RestaurantSection2> sections;
    public List<Cuisine> cuisines;
    public List<Order> recentOrders;
    public Postcode location;

    /**
     * All lists start empty and the location holds a new Postcode, so isEmpty and clearAll can run
     * on a fresh instance.
     */
    public HomeData() {
        this.sections = new ArrayList();
        this.cuisines = new ArrayList();
        this.recentOrders = new ArrayList();
        this.location = new Postcode();
    }

    public static boolean hasCachedHome(Postcode postcode) {
        String path = String.format("/account/home/%s", new Object[]{postcode.value});
        Cache.Entry entry = HttpClient.getInstance().cache.get(path);
        // A missing entry and an expired one both count as not cached.
        return entry != null && !entry.isExpired();
    }

    public static void invalidateHome(Postcode postcode) {
        HttpClient.getInstance().cache.remove(String.format("/account/home/%s", new Object[]{postcode.value}));
    }

    public final Observable<HomeResponse> fetchHome() {
        ApiRequestBuilder newJsonRequest = ApiRequestBuilder.newJsonRequest(0, String.format("/account/home/%s", new Object[]{this.location.value}));
        newJsonRequest.shouldCache = true;
        // With shouldCache set, the response is kept for 5 minutes.
        newJsonRequest.cacheMinutes = 5L;
        newJsonRequest.parser = (ResponseCallback.ResponseParser<HomeResponse, Reader>) HomeResponse::parse;
        ApiRequest build = newJsonRequest.build();
        return HttpClient.getInstance().execute(build);
    }

    public final void clearAll() {
        this.sections.clear();
        this.cuisines.clear();
        this.recentOrders.clear();
    }

    public final boolean isEmpty() {
        // The location is not considered.
        return this.sections.isEmpty() && this.recentOrders.isEmpty() && this.cuisines.isEmpty();
    }
}
