/*
 * Order-processing step that checks whether the order's selected payment method is still usable
 * and, through ResolveSelectionAction and SelectDefaultPaymentAction, resets or replaces it. For
 * sessions with auth type 3 or more it builds an observable of one Boolean for the selection's
 * kind and flat-maps it into the resolution stage; for lower auth types it returns null, so
 * callers must accept a null result.
 */
package unnamed;

import android.content.Context;

import unnamed.PaymentMethods2.PaymentType;
import unnamed.PaymentOption.PaymentMethod;
import rx.Observable;

public final class PaymentMethodFilter implements OrderProcessor.Step {
    /**
     * Read later by SelectDefaultPaymentAction to open the application preferences.
     */
    public final Context context;

    public PaymentMethodFilter(Context context) {
        this.context = context;
    }

    @Override
    public final Observable<Void> apply(int mode, Order order) {
        Observable<Void> requestMonitor = null;
        if (UserSession.getCurrent().getAuthType() >= 3) {
            PaymentMethods2 paymentModel = order.payment;
            Restaurant restaurant = order.restaurant;
            Observable paymentResolution;
            // No selection counts as invalid, which lets the later stage pick a default.
            if (!paymentModel.hasSelection()) {
                paymentResolution = Observable.just(false);
            }
            else if (paymentModel.isType(PaymentType.ACCOUNT_BALANCE)) {
                // Balance is valid only when it covers the items total; a total of 12.50 against a
                // balance worth 10.00 gives false.
                boolean sufficient = order.getItemsTotal() <= MathUtils.toAmount(UserSession.getCurrent().account.balance);
                paymentResolution = Observable.just(sufficient);
            }
            else if (paymentModel.isType(PaymentType.GOOGLE_PAY)) {
                // Google Pay needs restaurant support and then the asynchronous availability
                // check.
                if (restaurant.hasPaymentMethod(PaymentMethod.GOOGLE_PAY)) {
                    paymentResolution = GooglePayChecker.instance.isPayAvailable();
                }
                else {
                    paymentResolution = Observable.just(false);
                }
            }
            else if (paymentModel.isOnDelivery() || paymentModel.isType(PaymentType.CASH)) {
                if (paymentModel.isCard()) {
                    paymentResolution = Observable.just(restaurant.hasPaymentMethod(PaymentMethod.CARD));
                }
                else if (paymentModel.isPayPal()) {
                    paymentResolution = Observable.just(restaurant.hasPaymentMethod(PaymentMethod.PAY_PAL));
                }
                else if (paymentModel.isType(PaymentType.CASH)) {
                    paymentResolution = Observable.just(true);
                }
                else {
                    paymentResolution = Observable.just(false);
                }
            }
            else if (paymentModel.isOnline()) {
                // Stays null, and so resolves to false, when an online selection is neither ONLINE
                // nor PAY_PAL.
                Observable sourceObservable = null;
                if (paymentModel.isType(PaymentType.ONLINE)) {
                    // A stored card list is used directly only when it is non-empty with every
                    // token set; otherwise the session is refreshed, a failed refresh becomes one
                    // null emission, and the session list is read afterwards. A restaurant without
                    // card support emits null, which HasCardToken turns into false.
                    sourceObservable = (restaurant.hasPaymentMethod(PaymentMethod.CARD)
                            ? !UserSession.getCurrent().payment.cards.isEmpty() && UserSession.getCurrent().payment.cards.allTokensSet()
                                    ? Observable.just(UserSession.getCurrent().payment.cards)
                                    : UserSession.getCurrent().refreshPayment()
                                            .onErrorResumeNext(EmptyResultFunction.INSTANCE)
                                            .map(new GetBalanceSource(this))
                            : Observable.just((Object) null))
                            .map(CastToPaymentSource.INSTANCE);
                }
                else if (paymentModel.isType(PaymentType.PAY_PAL)) {
                    // Same pattern as the card branch, using PayPal accounts and the restaurant's
                    // PayPal support.
                    sourceObservable = (restaurant.hasPaymentMethod(PaymentMethod.PAY_PAL)
                            ? !UserSession.getCurrent().payment.paypalAccounts.isEmpty() && UserSession.getCurrent().payment.paypalAccounts.allTokensSet()
                                    ? Observable.just(UserSession.getCurrent().payment.paypalAccounts)
                                    : UserSession.getCurrent().refreshPayment()
                                            .onErrorResumeNext(EmptyVoidFunction.INSTANCE)
                                            .map(new GetPayPalSource(this))
                            : Observable.just((Object) null))
                            .map(CastToPayPalSource.INSTANCE);
                }
                if (sourceObservable != null) {
                    paymentResolution = sourceObservable.map(new HasCardToken(paymentModel));
                }
                else {
                    paymentResolution = Observable.just(false);
                }
            }
            else {
                paymentResolution = Observable.just(false);
            }

            // The mode is passed on so the next stage can pick a default even when the current
            // selection survives.
            requestMonitor = paymentResolution.flatMap(new ResolveSelectionAction(this, order, mode));
        }

        return requestMonitor;
    }
}
