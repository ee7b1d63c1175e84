/*
 * A Consumer created with an AuthorizationCache and an Authorization. Each Configuration it
 * receives is written as JSON into the Braintree shared preferences of that cache's Context, so
 * later reads can reuse it.
 */
package unnamed;

import android.util.Base64;

import com.braintreepayments.api.internal.BraintreeSharedPreferences;
import com.braintreepayments.api.models.Authorization;
import com.braintreepayments.api.models.Configuration;

final class ConfigCacheWriter implements Consumer {
    private final AuthorizationCache braintreeClient;
    private final Authorization authorization;

    @Override
    public final void accept(Object receivedObject) {
        AuthorizationCache braintreeClient = this.braintreeClient;
        Authorization authorization = this.authorization;
        Configuration configuration = (Configuration) receivedObject;
        // The configuration JSON is cached under a Base64 key derived from the authorization, along with the time it was stored
        String cacheKey = Base64.encodeToString(AuthorizationCache.cacheKeyFor(authorization).getBytes(TextConstants.UTF_8), 0);
        String timestampKey = cacheKey + "_timestamp";
        // apply() updates memory at once and writes to disk in the background without reporting
        // failure. A later write for the same authorization overwrites both the JSON and the
        // timestamp.
        BraintreeSharedPreferences.getSharedPreferences(braintreeClient.getContext()).edit().putString(cacheKey, configuration.toJson()).putLong(timestampKey, System.currentTimeMillis()).apply();
    }

    ConfigCacheWriter(AuthorizationCache braintreeClient, Authorization authorization) {
        this.braintreeClient = braintreeClient;
        this.authorization = authorization;
    }
}
