package unnamed;

import com.braintreepayments.api.models.Authorization;

import rx.schedulers.Schedulers;

final class AuthorizationFetcher implements fcg {
	private final AuthorizationCache owner;

	@Override
	public final Object a(Object arg) {
		AuthorizationCache self = owner;
		Authorization authorization = (Authorization) arg;
		String cacheKey = AuthorizationCache.cacheKeyFor(authorization);
		aap cached = self.readCachedAuthorization(cacheKey);
		// A cached config younger than five minutes is returned without any request.
		if (cached != null) {
			return fbh.b(cached);
		}

		// Reuses the chain while the field is set. ClearAuthorizationCallback nulls it, so a later
		// call requests again.
		if (self.authorizationObservable == null) {
			aae configApi = new aae(authorization);
			PendingRequest configFetcher = new PendingRequest(configApi, ConfigUrls.buildConfigUrl(authorization));
			PendingRequestCallback pendingRequestCallback = new PendingRequestCallback(configFetcher);
			fbh fetchConfig = fbh.a(pendingRequestCallback);

			self.authorizationObservable = fetchConfig
					.a(Schedulers.io())
					.a(AuthorizationCache::onAuthorizationCleared)
					.b(new ConfigCacheWriter(self, authorization))
					.a(CacheClearingCallback.instance)
					.c(new ClearAuthorizationCallback(self))
					.f();
		}

		return self.authorizationObservable;
	}

	AuthorizationFetcher(AuthorizationCache owner) {
		this.owner = owner;
	}
}
