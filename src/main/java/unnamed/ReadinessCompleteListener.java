package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class ReadinessCompleteListener implements OnCompleteListener<Boolean> {

	private final GooglePayChecker checker;
	private final Emitter listener;

	ReadinessCompleteListener(GooglePayChecker checker, Emitter listener) {
		this.checker = checker;
		this.listener = listener;
	}

	@Override
	public void onComplete(Task<Boolean> task) {
		GooglePayChecker checker = this.checker;
		Emitter listener = this.listener;
		try {
			// An ApiException failure is reported as false and cached like a real answer. Other
			// task failures are not caught here.
			boolean result = task.getResult(ApiException.class);
			checker.publishResult(listener, result);
		} catch (ApiException exception) {
			checker.publishResult(listener, false);
		}
	}
}
