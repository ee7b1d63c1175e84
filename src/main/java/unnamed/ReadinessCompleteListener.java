/*
 * Turns the completed Wallet readiness task into one Boolean for the subscriber, through
 * GooglePayChecker.publishResult, which also caches the value.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import rx.Subscriber;

final class ReadinessCompleteListener implements OnCompleteListener<Boolean> {

	private final GooglePayChecker checker;
	private final Subscriber listener;

	ReadinessCompleteListener(GooglePayChecker checker, Subscriber listener) {
		this.checker = checker;
		this.listener = listener;
	}

	@Override
	public void onComplete(Task<Boolean> task) {
		GooglePayChecker checker = this.checker;
		Subscriber listener = this.listener;
		try {
			boolean result = task.getResult(ApiException.class);
			checker.publishResult(listener, result);
		} catch (ApiException exception) {
			checker.publishResult(listener, false);
		}
	}
}
