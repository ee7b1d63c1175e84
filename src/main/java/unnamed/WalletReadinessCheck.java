/*
 * Runs when the availability stream is subscribed. It builds a readiness request allowing card and
 * tokenized card, creates a Wallet payments client for the chosen environment and the checker's
 * context, and leaves the answer to ReadinessCompleteListener.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import rx.Observable;
import rx.Subscriber;

/**
 * Asks the Wallet API whether the user can pay with a card or a tokenized card.
 */
final class WalletReadinessCheck implements Observable.OnSubscribe {

	private final GooglePayChecker checker;
	private final int environment;

	WalletReadinessCheck(GooglePayChecker checker, int environment) {
		this.checker = checker;
		// One of the WalletConstants environment values chosen by PayAvailabilityMapper.
		this.environment = environment;
	}

	@Override
	public void call(Object o) {
		GooglePayChecker checker = this.checker;
		int environment = this.environment;
		// Subscribers must be Subscriber instances for this cast to hold.
		Subscriber listener = (Subscriber) o;

		IsReadyToPayRequest request = IsReadyToPayRequest.newBuilder()
			.addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
			.addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
			.build();

		Wallet.WalletOptions options = new Wallet.WalletOptions.Builder().setEnvironment(environment).build();

		Context context = checker.getContext();
		PaymentsClient payClient = Wallet.getPaymentsClient(context, options);

		// Returns at once; the subscriber gets its value later, when the task completes and the
		// listener publishes it.
		payClient.isReadyToPay(request).addOnCompleteListener(new ReadinessCompleteListener(checker, listener));
	}
}
