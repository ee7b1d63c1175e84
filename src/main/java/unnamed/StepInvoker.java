/*
 * Runs one step with the fixed phase and the processor's order, which is read at call time so a
 * replaced order is seen.
 */
package unnamed;

final class StepInvoker implements Mapper {
	private final OrderProcessor owner;
	private final int index;

	StepInvoker(OrderProcessor owner, int index) {
		super();
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final Object apply(Object value) {
		OrderProcessor owner = this.owner;
		int index = this.index;
		return ((OrderProcessor.Step) value).apply(index, owner.order);
	}
}
