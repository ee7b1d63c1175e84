/*
 * Unsubscribe hook that nulls the owner's shared configuration observable, so the next
 * AuthorizationFetcher call builds a new fetch.
 */
package unnamed;

import rx.functions.Action0;

final class ClearAuthorizationCallback implements Action0 {
	private final AuthorizationCache owner;

	@Override
	public final void call() {
		owner.authorizationObservable = null;
	}

	ClearAuthorizationCallback(AuthorizationCache owner) {
		this.owner = owner;
	}
}
