/*
 * Shared value handler that ignores its argument, used by ValidateCall as a doOnNext hook on the
 * response.
 */
package unnamed;

final class EmptyConsumer implements ValueHandler {
	static final ValueHandler INSTANCE;

	static {
		INSTANCE = new EmptyConsumer();
	}

	private EmptyConsumer() {
		super();
	}

	@Override
	public final void handle(Object value) {
	}
}
