package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.braintreepayments.api.models.Authorization;
import com.braintreepayments.api.models.ClientToken;
import com.braintreepayments.api.models.TokenizationKey;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public final class AuthorizationCache {
	private static AuthorizationCache instance;
	/**
	 * 12 hours is 43,200,000 ms; the 5-minute authorization TTL is 300,000 ms.
	 */
	private static final long clientTokenTtl = TimeUnit.HOURS.toMillis(12L);
	private static final long authorizationTtl = TimeUnit.MINUTES.toMillis(5L);

	fbh<String> clientTokenObservable;
	fbh<aap> authorizationObservable;
	private WeakReference<Context> contextRef;

	private AuthorizationCache(Context context) {
		contextRef = new WeakReference<>(context);
	}

	public static void init(Context context) {
		instance = new AuthorizationCache(context);
	}

	public static AuthorizationCache getInstance() {
		return instance;
	}

	final Context getContext() {
		return contextRef.get();
	}

	public final fbh<String> fetchClientToken() {
		fbh result;
		UserSession user = UserSession.getCurrent();
		// Auth types below 3 fail at once with an Error, without reading the cache.
		if (user.getAuthType() < 3) {
			result = fbh.b(new Error("User is not authorized!"));
		} else {
			String key = getCustomerKey();
			String timestampKey = key + "_timestamp";

			SharedPreferences prefs = aaf.a(getContext());
			// A missing timestamp reads as 0, so the elapsed time equals the current epoch time
			// and the entry counts as stale. An age exactly equal to the TTL is still fresh.
			String cached = System.currentTimeMillis() - prefs.getLong(timestampKey, 0L) <= clientTokenTtl
					? prefs.getString(key, null)
					: null;
			if (StringUtils.isEmpty(cached)) {
				// Later calls reuse this chain until ClearClientTokenCallback nulls the field.
				if (clientTokenObservable == null) {
					fbh tokenFetcher = ClientTokenApi.fetchClientToken();
					clientTokenObservable = tokenFetcher
							.e(token -> {
								if (StringUtils.isEmpty((CharSequence) token)) {
									throw new Error("Client token is empty!");
								}
								return token;
							})
							.a(() -> {})
							.b(new CacheClientTokenAction(this))
							.a(NoOpAction.instance)
							.c(new ClearClientTokenCallback(this))
							.f();
				}
				result = clientTokenObservable;
			} else {
				result = fbh.b(cached);
			}
		}
		return result;
	}

	static final void noOp() {
		// dummy
	}

	public final fbh<aap> fetchAuthorization() {
		fbh<String> clientToken = fetchClientToken();
		return clientToken
				.e(token -> {
					try {
						return Authorization.a(token);
					} catch (zh parseError) {
						throw new Error(parseError);
					}
				})
				.d(new AuthorizationFetcher(this));
	}

	static final void onAuthorizationCleared() {
		// dummy
	}

	static final void onClientTokenCleared() {
		// dummy
	}

	static String getCustomerKey() {
		UserSession userSession = UserSession.getCurrent();
		// Prefers the customer id and falls back to the account email. CacheClientTokenAction
		// writes under this same key.
		return userSession.customerId != null ? userSession.customerId : userSession.accountEmail;
	}

	/**
	 * @return the cached value or {@code null} if it is missing, unreadable or its TTL has been exceeded
	 */
	final aap readCachedAuthorization(String authorizationCacheKey) {
		aap result = null;
		SharedPreferences prefs = aaf.a(getContext());
		// Flag 0 is Base64.DEFAULT, which appends a newline, so keys must be encoded the same way
		// wherever they are written.
		String key = Base64.encodeToString(authorizationCacheKey.getBytes(TextConstants.charset), 0);
		String timestampKey = key + "_timestamp";
		if (System.currentTimeMillis() - prefs.getLong(timestampKey, 0L) <= authorizationTtl) {
			try {
				result = aap.a(prefs.getString(key, ""));
			} catch (JSONException ignored) {
			}
		}
		return result;
	}

	static String cacheKeyFor(Authorization authorization) {
		String base = authorization instanceof ClientToken ? ((ClientToken) authorization).a
				: authorization instanceof TokenizationKey ? authorization.toString()
				: "";
		return base + ConfigUrls.buildConfigUrl(authorization);
	}

	public final void clearCache() {
		// Clears both shared chains and the whole preference file, not only the current user's
		// entries.
		clientTokenObservable = null;
		authorizationObservable = null;
		aaf.a(getContext())
				.edit()
				.clear()
				.apply();
	}
}
