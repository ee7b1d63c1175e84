/*
 * Loads a restaurant's offers as JSON and delivers them sorted by title. Small helpers then read
 * the offer names and check whether there are any offers.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Reader;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.observables.BlockingObservable;

public final class RestaurantOffers implements Serializable {
    @SerializedName("offers")
    public List<Offer2> offers;

    private RestaurantOffers() {
    }

    public static Observable<RestaurantOffers> fetchOffers(String restaurantId) {
        ApiRequestBuilder builder = ApiRequestBuilder.newJsonRequest(0, String.format("/restaurant/offers/%s", restaurantId));
        builder.parser = (ResponseCallback.ResponseParser<RestaurantOffers, Reader>) reader -> {
            Gson gson = new Gson();
            return gson.fromJson(reader, RestaurantOffers.class);
        };
        builder.shouldCache = true;
        builder.cacheMinutes = 5L;
        ApiRequest<RestaurantOffers> request = builder.build();
        return HttpClient.getInstance().execute(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .doOnNext(searchResponse -> {
                    // Sorts the list in place, ignoring case, on the computation scheduler before
                    // subscribers receive it, so "apple" comes before "Banana".
                    Collections.sort(searchResponse.offers, (o1, o2) -> o1.title.compareToIgnoreCase(o2.title));
                });
    }

    /**
     * Returns null, not an empty list, when there are no offers. Otherwise it blocks the calling
     * thread to collect the names in the offers' current list order.
     */
    public final List<String> getOfferNames() {
        if (!this.hasOffers()) {
            return null;
        } else {
            List<String> names = (List) BlockingObservable.from(
                    Observable.from(this.offers).map(OfferNameMapper.INSTANCE).toList()).first();
            return names;
        }
    }

    /**
     * Returns true for every offer except one titled "Terms and conditions", in any letter case.
     */
    public static final Boolean isNotTerms(Offer2 it) {
        return !it.title.equalsIgnoreCase("Terms and conditions");
    }

    public final boolean hasOffers() {
        return this.offers != null && this.offers.size() > 0;
    }
}
