package unnamed;

final class AuthorizationNoOpAction implements fcb {
	/**
	 * Stateless, so one shared instance serves every chain.
	 */
	static final fcb instance = new AuthorizationNoOpAction();

	private AuthorizationNoOpAction() {
	}

	@Override
	public final void a(Object arg) {
		AuthorizationCache.noOp();
	}
}
