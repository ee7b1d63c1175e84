/*
 * Last stage of the validation pipeline: it ignores the after-step result and emits the
 * processor's current order.
 */
package unnamed;

import rx.Observable;

final class OrderFunc implements Mapper {
	private final OrderProcessor processor;

	OrderFunc(OrderProcessor processor) {
		super();
		this.processor = processor;
	}

	@Override
	public final Object apply(Object value) {
		return Observable.just(this.processor.order);
	}
}
