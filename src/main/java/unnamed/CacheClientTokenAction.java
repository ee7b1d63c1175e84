/*
 * Writes each fetched client token into BraintreeSharedPreferences under the current customer key,
 * with the write time under the key plus _timestamp, which is exactly what fetchClientToken reads
 * back and checks against its 12 hour age limit.
 */
package unnamed;

import com.braintreepayments.api.internal.BraintreeSharedPreferences;

final class CacheClientTokenAction implements Consumer {
	private final AuthorizationCache owner;

	@Override
	public final void accept(Object arg) {
		String token = (String) arg;
		String id = AuthorizationCache.getCustomerKey();
		String timestampKey = id + "_timestamp";
		BraintreeSharedPreferences.getSharedPreferences(owner.getContext())
				.edit()
				.putString(id, token)
				.putLong(timestampKey, System.currentTimeMillis())
				.apply();
	}

	CacheClientTokenAction(AuthorizationCache owner) {
		this.owner = owner;
	}
}
