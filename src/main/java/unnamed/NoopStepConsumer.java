/*
 * Error hook for runSteps that keeps a phase number; it ignores the error, which still propagates.
 */
package unnamed;

final class NoopStepConsumer implements ValueHandler {
	private final int index;

	NoopStepConsumer(int index) {
		super();
		this.index = index;
	}

	@Override
	public final void handle(Object value) {
	}
}
