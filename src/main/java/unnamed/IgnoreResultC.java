/*
 * Shared value handler that ignores its argument; runSteps attaches it as an outer error hook.
 */
package unnamed;

final class IgnoreResultC implements ValueHandler {
	static final ValueHandler INSTANCE;

	static {
		INSTANCE = new IgnoreResultC();
	}

	private IgnoreResultC() {
		super();
	}

	@Override
	public final void handle(Object value) {
	}
}
