/*
 * Final error handler of a validation run: it fails the current orderSubject, so waiting
 * orderStream callers receive the error.
 */
package unnamed;

import rx.subjects.PublishSubject;

final class ErrorHandler implements ValueHandler {
	private final CheckoutManager.ValidationTask task;

	ErrorHandler(CheckoutManager.ValidationTask task) {
		super();
		this.task = task;
	}

	@Override
	public final void handle(Object value) {
		CheckoutManager.ValidationTask task = this.task;
		Throwable error = (Throwable) value;
		task.outer.orderSubject.onError(error);
		// Installs a fresh subject so later runs can emit again.
		task.outer.orderSubject = PublishSubject.create();
	}
}
