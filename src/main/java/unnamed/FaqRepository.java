/*
 * Holds the FAQ in a static cache. getFaq returns the cached value at once when present. Otherwise
 * it requests "/contact/faq", parses the body with FaqParser and stores each emitted Faq through
 * FaqCacher, so later calls skip the network.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

public final class FaqRepository {

    /**
     * Shared by all callers and changed only through cacheFaq; cacheFaq(null) makes the next
     * getFaq fetch again.
     */
    private static Faq cachedFaq;

    public static final FaqRepository INSTANCE = new FaqRepository();

    private FaqRepository() {
    }

    public static final void cacheFaq(Faq faq) {
        cachedFaq = faq;
    }

    public static Observable<Faq> getFaq() {
        Observable<Faq> observable;
        // The cache is checked when getFaq is called, not on subscription, so two calls made
        // before the first response both go to the network.
        if (cachedFaq != null) {
            observable = Observable.just(cachedFaq);
            Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.just(faq)");
        } else {
            ApiRequest request = ApiRequestBuilder.newJsonRequest(0, "/contact/faq").withParser((ResponseCallback.ResponseParser) FaqParser.INSTANCE).build();
            observable = HttpClient.getInstance().execute(request).doOnNext((Consumer) FaqCacher.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(observable, "VolleyManager.getInstanc\u2026ll).doOnNext { faq = it }");
        }

        return observable;
    }

}
