/*
 * Supplies at most one GOOGLE_PAY option. It is offered only when the account balance does not
 * cover the order, the restaurant accepts the method, and availability is cached as true. The
 * option is built in the constructor and again on each refresh, carrying a nonce loaded from
 * GooglePayNonceStore. The static visible and pending checks read the checker's cached
 * availability, where null means not yet known.
 */
package unnamed;

import android.content.Context;

import com.raldador.screen.checkout.payment.info.GooglePayPaymentInfo;
import com.raldador.screen.checkout.payment.info.PaymentInfo;

import java.util.ArrayList;
import java.util.List;

public final class GooglePayPaymentsProvider extends PaymentProviderBase {
    /**
     * Null whenever the option is not offered, and getSelectedPayment then returns null.
     */
    private GooglePayPaymentInfo googlePayInfo;
    private GooglePayChecker paymentState;

    public GooglePayPaymentsProvider(Context context, UserSession config, Order order,
                                     GooglePayChecker paymentState) {

        super(config, order);
        this.paymentState = paymentState;
        refreshGooglePay(context);
    }

    public static boolean isGooglePayVisible(Order order, GooglePayChecker paymentState) {
        return order.restaurant.hasPaymentMethod(PaymentOption.PaymentMethod.GOOGLE_PAY)
                && (paymentState.cachedAvailable != null && paymentState.cachedAvailable);
    }

    public static boolean isGooglePayPending(Order order, GooglePayChecker paymentState) {
        return order.restaurant.hasPaymentMethod(PaymentOption.PaymentMethod.GOOGLE_PAY)
                && (paymentState.isPlayServicesAvailable() && paymentState.cachedAvailable == null);
    }

    private void refreshGooglePay(Context context) {
        // Cleared first, so a refresh after the balance becomes sufficient, or after availability
        // turns false, removes the option.
        googlePayInfo = null;

        if (!isBalanceSufficient(session, config)) {
            if (isGooglePayVisible(session, paymentState)) {
                googlePayInfo = new GooglePayPaymentInfo(context);

                GooglePayNonceStore googlePayNonceStore = new GooglePayNonceStore();
                googlePayInfo.setNonce(googlePayNonceStore.loadNonce(context));
            }
        }
    }

    @Override public final List<PaymentInfo> getPaymentInfos() {
        List<PaymentInfo> paymentInfos = new ArrayList<>();

        if (googlePayInfo != null) {
            paymentInfos.add(googlePayInfo);
        }

        return paymentInfos;
    }

    @Override public final boolean isOwnedPayment(PaymentInfo selectedPayment) {
        // Matches by type only, so any GOOGLE_PAY info counts as owned, not just the instance held
        // here.
        return selectedPayment.paymentType.equals(PaymentMethods2.PaymentType.GOOGLE_PAY);
    }

    @Override public final Integer getPaymentPosition(PaymentInfo selectedPayment) {
        // by default, assume google pay item, if any, is first item in collection
        return 0;
    }

    @Override public final boolean isSelected() {
        // Needs the option to be visible and the order's payment type to be GOOGLE_PAY. Unlike
        // refreshGooglePay, it does not look at the balance.
        return isGooglePayVisible(session, paymentState) && session.payment.type.equals(PaymentMethods2.PaymentType.GOOGLE_PAY);
    }

    @Override public final PaymentInfo getSelectedPayment() {
        return googlePayInfo;
    }

    @Override public final void refresh(Context context) {
        refreshGooglePay(context);
    }
}
