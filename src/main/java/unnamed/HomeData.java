package unnamed;

import java.io.Reader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class HomeData implements Serializable {
    public List<RestaurantSection2> sections;
    public List<Cuisine> cuisines;
    public List<Basket> recentOrders;
    public Postcode location;

    /**
     * Lists start empty rather than null, so isEmpty and clearAll need no null checks.
     */
    public HomeData() {
        this.sections = new ArrayList();
        this.cuisines = new ArrayList();
        this.recentOrders = new ArrayList();
        this.location = new Postcode();
    }

    /**
     * Uses the same path that fetchHome requests, so this check and invalidateHome act on that
     * response. An expired entry counts as absent.
     */
    public static boolean hasCachedHome(Postcode postcode) {
        String path = String.format("/account/home/%s", new Object[]{postcode.value});
        HttpCache.Entry entry = ApiClient.getInstance().queue.cache.get(path);
        return entry != null && !entry.isExpired();
    }

    /**
     * Removes the cached entry, so the next fetchHome cannot be served from it.
     */
    public static void invalidateHome(Postcode postcode) {
        ApiClient.getInstance().queue.cache.remove(String.format("/account/home/%s", new Object[]{postcode.value}));
    }

    public final Observable2<HomeResponse> fetchHome() {
        // Each postcode's response is cached separately for 5 minutes.
        RequestBuilder newJsonRequest = RequestBuilder.newJsonRequest(0, String.format("/account/home/%s", new Object[]{this.location.value}));
        newJsonRequest.shouldCache = true;
        newJsonRequest.cacheMinutes = 5L;
        newJsonRequest.parser = (RequestHandler.ParserCallback<HomeResponse, Reader>) HomeResponse::parse;
        Request build = newJsonRequest.build();
        return ApiClient.getInstance().execute(build);
    }

    public final void clearAll() {
        this.sections.clear();
        this.cuisines.clear();
        this.recentOrders.clear();
    }

    public final boolean isEmpty() {
        return this.sections.isEmpty() && this.recentOrders.isEmpty() && this.cuisines.isEmpty();
    }
}
