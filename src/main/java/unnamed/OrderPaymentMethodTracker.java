/*
 * Reports the payment method the user chose by mapping the payment type to a lowercase name.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class OrderPaymentMethodTracker extends Analytics2 {

	public static void trackPaymentMethodChosen(final Context context, final PaymentMethods2.PaymentType paymentType) {
		final HashMap<String, Object> p = new HashMap<>();
		String paymentMethod = "";
		// A type with no case keeps the empty string; a null type throws, because a switch
		// dereferences its value.
		switch (paymentType) {
			case CASH: paymentMethod = "cash"; break;
			case ACCOUNT_BALANCE: paymentMethod = "account balance"; break;
			case ONLINE: paymentMethod = "card"; break;
			case PAY_PAL: paymentMethod = "paypal"; break;
			case GOOGLE_PAY: paymentMethod = "google pay"; break;
		}
		p.put("orderPaymentMethod", paymentMethod);
		pushEvent2(context, "order_payment_method.chosen", p);
	}
}
