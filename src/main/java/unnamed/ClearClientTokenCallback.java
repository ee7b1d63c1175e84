/*
 * Unsubscribe hook that nulls the owner's shared client token observable, so the next
 * fetchClientToken builds a new request.
 */
package unnamed;

import rx.functions.Action0;

final class ClearClientTokenCallback implements Action0 {
	private final AuthorizationCache owner;

	@Override
	public final void call() {
		owner.clientTokenObservable = null;
	}

	ClearClientTokenCallback(AuthorizationCache owner) {
		this.owner = owner;
	}
}
