package unnamed;

final class ClearClientTokenCallback implements fca {
	private final AuthorizationCache owner;

	@Override
	public final void call() {
		// Lets the next fetchClientToken call start a fresh token request.
		owner.clientTokenObservable = null;
	}

	ClearClientTokenCallback(AuthorizationCache owner) {
		this.owner = owner;
	}
}
