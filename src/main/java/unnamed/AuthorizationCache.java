/*
 * Supplies a client token and then a Configuration for the current user, each served from
 * SharedPreferences while it is fresh and otherwise fetched over one shared observable.
 * fetchClientToken returns an error for users whose auth type is below 3, a stored token younger
 * than 12 hours, or a cached fetch whose CacheClientTokenAction stores the token and its
 * timestamp. fetchAuthorization parses that token into an Authorization and flatMaps it through
 * AuthorizationFetcher, which reads or fills the 5 minute configuration cache. The in-flight
 * observables sit in package fields that helper callbacks reset on unsubscribe, and init must run
 * before getInstance returns anything other than null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.internal.BraintreeSharedPreferences;
import com.braintreepayments.api.models.Authorization;
import com.braintreepayments.api.models.ClientToken;
import com.braintreepayments.api.models.Configuration;
import com.braintreepayments.api.models.TokenizationKey;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import rx.Observable;

public final class AuthorizationCache {
	/**
	 * Set by init; each later call replaces the previous instance.
	 */
	private static AuthorizationCache instance;
	/**
	 * Age limit for a stored client token: 12 hours, or 43 200 000 ms.
	 */
	private static final long clientTokenTtl = TimeUnit.HOURS.toMillis(12L);
	/**
	 * Age limit for a stored configuration, checked in readCachedAuthorization: 5 minutes, or 300
	 * 000 ms.
	 */
	private static final long authorizationTtl = TimeUnit.MINUTES.toMillis(5L);

	/**
	 * Shared in-flight token fetch; it is package-visible so ClearClientTokenCallback can null it
	 * on unsubscribe and clearCache can drop it.
	 */
	Observable<String> clientTokenObservable;
	/**
	 * Shared in-flight configuration fetch, built by AuthorizationFetcher and nulled by
	 * ClearAuthorizationCallback.
	 */
	Observable<Configuration> authorizationObservable;
	/**
	 * Held weakly, so getContext returns null once the context has been collected.
	 */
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

	public final Observable<String> fetchClientToken() {
		Observable result;
		UserSession user = UserSession.getCurrent();
		// Auth types below 3 get an error observable and never reach the preferences or the
		// network.
		if (user.getAuthType() < 3) {
			result = Observable.error(new Error("User is not authorized!"));
		} else {
			// These are the same two keys that CacheClientTokenAction writes, so reads and writes
			// stay paired.
			String key = getCustomerKey();
			String timestampKey = key + "_timestamp";

			SharedPreferences prefs = BraintreeSharedPreferences.getSharedPreferences(getContext());
			// A missing timestamp reads as 0, which makes the age the whole current time and fails
			// the check; a token stored 13 hours ago is also ignored and fetched again.
			String cached = System.currentTimeMillis() - prefs.getLong(timestampKey, 0L) <= clientTokenTtl
					? prefs.getString(key, null)
					: null;
			if (StringUtils.isEmpty(cached)) {
				// An existing observable is reused so that concurrent callers share one request,
				// and cache() replays the token to anyone who subscribes late.
				if (clientTokenObservable == null) {
					Observable tokenFetcher = ClientTokenApi.fetchClientToken();
					clientTokenObservable = tokenFetcher
							.map(token -> {
								// An empty token turns into an error before doOnNext, so it is
								// never stored.
								if (StringUtils.isEmpty((CharSequence) token)) {
									throw new Error("Client token is empty!");
								}
								return token;
							})
							.doOnSubscribe(() -> {})
							.doOnNext(new CacheClientTokenAction(this))
							.doOnError(AuthorizationNoOpAction.instance)
							.doOnUnsubscribe(new ClearClientTokenCallback(this))
							.cache();
				}
				result = clientTokenObservable;
			} else {
				result = Observable.just(cached);
			}
		}
		return result;
	}

	static final void noOp() {
		// dummy
	}

	public final Observable<Configuration> fetchAuthorization() {
		Observable<String> clientToken = fetchClientToken();
		return clientToken
				.map(token -> {
					try {
						// A token that fails to parse becomes an Error, so the stream ends in
						// onError and the flatMap is never reached.
						return Authorization.fromString(token);
					} catch (InvalidArgumentException parseError) {
						throw new Error(parseError);
					}
				})
				.flatMap(new AuthorizationFetcher(this));
	}

	static final void onAuthorizationCleared() {
		// dummy
	}

	static final void onClientTokenCleared() {
		// dummy
	}

	/**
	 * Uses customerId when it is set and accountEmail otherwise; this string is the preference key
	 * for the client token.
	 */
	static String getCustomerKey() {
		UserSession userSession = UserSession.getCurrent();
		return userSession.customerId != null ? userSession.customerId : userSession.accountEmail;
	}

	/**
	 * @return the cached value or {@code null} if it is missing, unreadable or its TTL has been exceeded
	 */
	final Configuration readCachedAuthorization(String authorizationCacheKey) {
		Configuration result = null;
		SharedPreferences prefs = BraintreeSharedPreferences.getSharedPreferences(getContext());
		// The raw cache key is Base64-encoded before it is used as a preference key, and its
		// timestamp is stored under the encoded key plus _timestamp.
		String key = Base64.encodeToString(authorizationCacheKey.getBytes(TextConstants.charset), 0);
		String timestampKey = key + "_timestamp";
		if (System.currentTimeMillis() - prefs.getLong(timestampKey, 0L) <= authorizationTtl) {
			try {
				// A JSON parse failure is swallowed and leaves result null, so the caller falls
				// through to a network fetch.
				result = Configuration.fromJson(prefs.getString(key, ""));
			} catch (JSONException ignored) {
			}
		}
		return result;
	}

	static String cacheKeyFor(Authorization authorization) {
		// Client tokens are keyed on their authorization fingerprint, tokenization keys on their
		// string form, and anything else on an empty prefix; the config URL is appended in every
		// case.
		String base = authorization instanceof ClientToken ? ((ClientToken) authorization).getAuthorizationFingerprint()
				: authorization instanceof TokenizationKey ? authorization.toString()
				: "";
		return base + ConfigUrls.buildConfigUrl(authorization);
	}

	public final void clearCache() {
		// Nulling both shared observables makes the next fetch build new ones instead of replaying
		// old results.
		clientTokenObservable = null;
		authorizationObservable = null;
		// Clears the whole preferences file, which removes stored tokens and configurations for
		// every key.
		BraintreeSharedPreferences.getSharedPreferences(getContext())
				.edit()
				.clear()
				.apply();
	}
}
