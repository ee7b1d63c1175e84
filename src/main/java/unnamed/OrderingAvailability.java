/*
 * Builds a request for "/ordering-available" with cache policy IMMEDIATE and BooleanParser, runs
 * it through the HttpClient singleton and returns the observable of the parsed boolean.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

public final class OrderingAvailability {

    public static final OrderingAvailability INSTANCE = new OrderingAvailability();

    private OrderingAvailability() {
    }

    public static Observable<Boolean> fetchOrderingAvailable() {
        ApiRequest call = ApiRequestBuilder.newJsonRequest(0, "/ordering-available")
                .withCachePolicy(BaseRequest.CachePolicy.IMMEDIATE)
                .withParser((ResponseCallback.ResponseParser) BooleanParser.INSTANCE)
                .build();
        Observable<Boolean> observable = HttpClient.getInstance().execute(call);
        // Throws instead of returning null if execute gives no observable.
        Intrinsics.checkExpressionValueIsNotNull(observable, "VolleyManager.getInstance().execute(call)");
        return observable;
    }

}
