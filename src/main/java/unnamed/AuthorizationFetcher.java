/*
 * Maps an Authorization to an observable of its Configuration for the flatMap in
 * fetchAuthorization. A fresh stored configuration is emitted at once. Otherwise one shared fetch
 * of the config URL is built and observed on the io scheduler; ConfigCacheWriter stores each
 * result, and the observable is removed from the owner on unsubscribe.
 */
package unnamed;

import com.braintreepayments.api.internal.BraintreeHttpClient;
import com.braintreepayments.api.models.Authorization;
import com.braintreepayments.api.models.Configuration;

import rx.schedulers.Schedulers;
import rx.Observable;

final class AuthorizationFetcher implements Function {
	private final AuthorizationCache owner;

	@Override
	public final Object apply(Object arg) {
		AuthorizationCache self = owner;
		Authorization authorization = (Authorization) arg;
		String cacheKey = AuthorizationCache.cacheKeyFor(authorization);
		Configuration cached = self.readCachedAuthorization(cacheKey);
		if (cached != null) {
			return Observable.just(cached);
		}

		// Built only when none is in flight, so later callers reuse the pending request and its
		// cached result.
		if (self.authorizationObservable == null) {
			BraintreeHttpClient configApi = new BraintreeHttpClient(authorization);
			PendingRequest configFetcher = new PendingRequest(configApi, ConfigUrls.buildConfigUrl(authorization));
			PendingRequestCallback pendingRequestCallback = new PendingRequestCallback(configFetcher);
			Observable fetchConfig = Observable.create(pendingRequestCallback);

			self.authorizationObservable = fetchConfig
					.observeOn(Schedulers.io())
					.doOnSubscribe(AuthorizationCache::onAuthorizationCleared)
					.doOnNext(new ConfigCacheWriter(self, authorization))
					.doOnError(CacheClearingCallback.instance)
					.doOnUnsubscribe(new ClearAuthorizationCallback(self))
					.cache();
		}

		return self.authorizationObservable;
	}

	AuthorizationFetcher(AuthorizationCache owner) {
		this.owner = owner;
	}
}
