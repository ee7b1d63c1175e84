/*
 * Emits event 1 with the task's key each time a validation run produces an order, just before that
 * order reaches orderSubject.
 */
package unnamed;

final class ValidatingPublisher implements ValueHandler {
	private final CheckoutManager.ValidationTask task;

	ValidatingPublisher(CheckoutManager.ValidationTask task) {
		super();
		this.task = task;
	}

	@Override
	public final void handle(Object value) {
		CheckoutManager.ValidationTask task = this.task;
		task.outer.events.onNext(new CheckoutManager.Event(1, task.key));
	}
}
