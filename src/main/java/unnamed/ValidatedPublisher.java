/*
 * Emits event 2 with the task's key when a validation run fails; the error itself continues on to
 * ErrorHandler.
 */
package unnamed;

final class ValidatedPublisher implements ValueHandler {
	private final CheckoutManager.ValidationTask task;

	ValidatedPublisher(CheckoutManager.ValidationTask task) {
		super();
		this.task = task;
	}

	@Override
	public final void handle(Object value) {
		CheckoutManager.ValidationTask task = this.task;
		task.outer.events.onNext(new CheckoutManager.Event(2, task.key));
	}
}
