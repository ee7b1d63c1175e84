/*
 * Shared value handler that ignores its argument; runSteps attaches it as a per-result doOnNext
 * hook.
 */
package unnamed;

final class IgnoreResultB implements ValueHandler {
	static final ValueHandler INSTANCE;

	static {
		INSTANCE = new IgnoreResultB();
	}

	private IgnoreResultB() {
		super();
	}

	@Override
	public final void handle(Object value) {
	}
}
