/*
 * Clears the manager's validating flag once a validation run has completed or failed.
 */
package unnamed;

final class FinishedAction implements Callback {
	private final CheckoutManager.ValidationTask task;

	FinishedAction(CheckoutManager.ValidationTask task) {
		super();
		this.task = task;
	}

	@Override
	public final void call() {
		this.task.outer.validating = false;
	}
}
