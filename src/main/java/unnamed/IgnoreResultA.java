/*
 * Shared value handler that ignores its argument; runSteps attaches it as an inner error hook.
 */
package unnamed;

final class IgnoreResultA implements ValueHandler {
	static final ValueHandler INSTANCE;

	static {
		INSTANCE = new IgnoreResultA();
	}

	private IgnoreResultA() {
		super();
	}

	@Override
	public final void handle(Object value) {
	}
}
