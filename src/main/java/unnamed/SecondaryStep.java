/*
 * Stage after the validate response: it ignores the response and runs the processor's after-steps
 * as phase 1.
 */
package unnamed;

final class SecondaryStep implements Mapper {
	private final OrderProcessor processor;

	SecondaryStep(OrderProcessor processor) {
		super();
		this.processor = processor;
	}

	@Override
	public final Object apply(Object value) {
		OrderProcessor processor = this.processor;
		return processor.runSteps(1, processor.afterSteps);
	}
}
