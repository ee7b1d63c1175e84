package unnamed;

/**
 * Replaces the step results with the processor's current order.
 */
final class OrderFunc implements Mapper {
	private final OrderProcessor processor;

	OrderFunc(OrderProcessor processor) {
		super();
		this.processor = processor;
	}

	@Override
	public final Object map(Object value) {
		return Observable2.just(this.processor.order);
	}
}
