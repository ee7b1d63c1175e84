/*
 * doOnNext hook for runSteps that keeps a phase number and ignores the value.
 */
package unnamed;

final class IndexedConsumer implements ValueHandler {
	private final int index;

	IndexedConsumer(int index) {
		super();
		this.index = index;
	}

	@Override
	public final void handle(Object value) {
	}
}
