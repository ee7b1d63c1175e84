/*
 * When a validation run is subscribed, marks the manager as validating, records this task's key as
 * current and emits event 0.
 */
package unnamed;

final class StartedAction implements Callback {
	private final CheckoutManager.ValidationTask task;

	StartedAction(CheckoutManager.ValidationTask task) {
		super();
		this.task = task;
	}

	@Override
	public final void call() {
		CheckoutManager.ValidationTask task = this.task;
		task.outer.validating = true;
		task.outer.currentKey = task.key;
		task.outer.events.onNext(new CheckoutManager.Event(0, task.key));
	}
}
