package unnamed;

final class ClearAuthorizationCallback implements fca {
	private final AuthorizationCache owner;

	@Override
	public final void call() {
		// Nulling the field makes the next fetch build a new config request.
		owner.authorizationObservable = null;
	}

	ClearAuthorizationCallback(AuthorizationCache owner) {
		this.owner = owner;
	}
}
