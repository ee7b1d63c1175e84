package unnamed;

final class NoOpAction implements fcb {
	/**
	 * Stateless, so one shared instance serves every chain.
	 */
	static final fcb instance = new NoOpAction();

	private NoOpAction() {
	}

	@Override
	public final void a(Object arg) {
		AuthorizationCache.noOp();
	}
}
