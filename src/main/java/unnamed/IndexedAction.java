/*
 * Subscribe hook for runSteps that keeps a phase number and does nothing when called.
 */
package unnamed;

final class IndexedAction implements Callback {
	private final int index;

	IndexedAction(int index) {
		super();
		this.index = index;
	}

	@Override
	public final void call() {
	}
}
