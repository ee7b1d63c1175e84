package unnamed;

import android.content.Context;

import unnamed.PaymentMethods2.PaymentType;
import unnamed.PaymentSettings.PaymentOption;

public final class PaymentMethodFilter implements OrderFilterChain.Filter {
    public final Context context;

    public PaymentMethodFilter(Context context) {
        this.context = context;
    }

    @Override
    public final Observable2<Void> filter(int mode, Order order) {
        Observable2<Void> requestMonitor = null;
        if (UserSession.getCurrent().getAuthType() >= 3) {
            PaymentMethods2 paymentModel = order.payment;
            Restaurant restaurant = order.restaurant;
            Observable2 paymentResolution;
            if (!paymentModel.hasSelection()) {
                paymentResolution = Observable2.just(false);
            }
            else if (paymentModel.isType(PaymentType.ACCOUNT_BALANCE)) {
                boolean sufficient = order.getItemsTotal() <= NumberHelper.toAmount(UserSession.getCurrent().account.balance);
                paymentResolution = Observable2.just(sufficient);
            }
            else if (paymentModel.isType(PaymentType.GOOGLE_PAY)) {
                if (restaurant.accepts(PaymentOption.GOOGLE_PAY)) {
                    paymentResolution = GooglePayChecker.instance.isReadyToPay();
                }
                else {
                    paymentResolution = Observable2.just(false);
                }
            }
            else if (paymentModel.isOnDelivery() || paymentModel.isType(PaymentType.CASH)) {
                if (paymentModel.isCard()) {
                    paymentResolution = Observable2.just(restaurant.accepts(PaymentOption.CARD));
                }
                else if (paymentModel.isPayPal()) {
                    paymentResolution = Observable2.just(restaurant.accepts(PaymentOption.PAY_PAL));
                }
                else if (paymentModel.isType(PaymentType.CASH)) {
                    paymentResolution = Observable2.just(true);
                }
                else {
                    paymentResolution = Observable2.just(false);
                }
            }
            else if (paymentModel.isOnline()) {
                Observable2 sourceObservable = null;
                if (paymentModel.isType(PaymentType.ONLINE)) {
                    sourceObservable = (restaurant.accepts(PaymentOption.CARD)
                            ? !UserSession.getCurrent().payment.cards.isEmpty() && UserSession.getCurrent().payment.cards.isLoaded()
                                    ? Observable2.just(UserSession.getCurrent().payment.cards)
                                    : UserSession.getCurrent().refreshPayment()
                                            .onErrorResumeNext(EmptyResultFunction.INSTANCE)
                                            .map(new GetBalanceSource(this))
                            : Observable2.just((Object) null))
                            .map(CastToPaymentSource.INSTANCE);
                }
                else if (paymentModel.isType(PaymentType.PAY_PAL)) {
                    sourceObservable = (restaurant.accepts(PaymentOption.PAY_PAL)
                            ? !UserSession.getCurrent().payment.paypalAccounts.isEmpty() && UserSession.getCurrent().payment.paypalAccounts.isLoaded()
                                    ? Observable2.just(UserSession.getCurrent().payment.paypalAccounts)
                                    : UserSession.getCurrent().refreshPayment()
                                            .onErrorResumeNext(EmptyVoidFunction.INSTANCE)
                                            .map(new GetPayPalSource(this))
                            : Observable2.just((Object) null))
                            .map(CastToPayPalSource.INSTANCE);
                }
                if (sourceObservable != null) {
                    paymentResolution = sourceObservable.map(new HasCardToken(paymentModel));
                }
                else {
                    paymentResolution = Observable2.just(false);
                }
            }
            else {
                paymentResolution = Observable2.just(false);
            }

            requestMonitor = paymentResolution.flatMap(new ResolveSelectionAction(this, order, mode));
        }

        return requestMonitor;
    }
}
