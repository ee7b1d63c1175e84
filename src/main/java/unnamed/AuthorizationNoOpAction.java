/*
 * Error handler for the client token fetch in AuthorizationCache; it only calls
 * AuthorizationCache.noOp.
 */
package unnamed;

final class AuthorizationNoOpAction implements Consumer {
	static final Consumer instance = new AuthorizationNoOpAction();

	private AuthorizationNoOpAction() {
	}

	@Override
	public final void accept(Object arg) {
		AuthorizationCache.noOp();
	}
}
