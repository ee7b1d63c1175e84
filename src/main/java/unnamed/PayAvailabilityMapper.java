/*
 * Maps the app config to a Google Pay availability stream. It emits false when the environment
 * config disables the feature; otherwise it runs a WalletReadinessCheck on a new thread against
 * the chosen Wallet environment.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.wallet.WalletConstants;
import com.raldador.screen.debug.DebugActivity;

import rx.schedulers.Schedulers;
import rx.Observable;

final class PayAvailabilityMapper implements Func1<AppConfig, Observable<Boolean>> {

	private final GooglePayChecker checker;

	PayAvailabilityMapper(GooglePayChecker checker) {
		this.checker = checker;
	}

	@Override
	public Observable<Boolean> call(AppConfig appConfig) {
		Environment e = appConfig.environment;
		if (!e.isEnabled(checker.getContext())) {
			return Observable.just(false);
		}
		Context context = checker.getContext();
		int env;
		// Only the stage string "production" selects the production Wallet. Any other stage uses
		// sandbox when the debug flag is on, and test otherwise.
		if ("production".equals(e.stage)) {
			env = WalletConstants.ENVIRONMENT_PRODUCTION;
		} else {
			if (DebugActivity.isAndroidPaySandbox(context)) {
				env = WalletConstants.ENVIRONMENT_SANDBOX;
			} else {
				env = WalletConstants.ENVIRONMENT_TEST;
			}
		}
		return Observable.create(new WalletReadinessCheck(checker, env)).subscribeOn(Schedulers.newThread());
	}
}
