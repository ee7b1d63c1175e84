/*
 * Second stage of the payment filter. It takes the Boolean saying whether the current selection is
 * usable and, when it is false, sets the type to NONE and clears nonce and selection. It then asks
 * whether Google Pay is available and passes that answer to SelectDefaultPaymentAction, which may
 * choose a new default.
 */
package unnamed;

import unnamed.PaymentMethods2.PaymentType;

final class ResolveSelectionAction implements Mapper {
    private final PaymentMethodFilter filter;
    private final Order order;
    private final int mode;

    @Override
    public final Object apply(Object o) {
        PaymentMethodFilter filter = this.filter;
        Order order = this.order;
        int mode = this.mode;
        Boolean paymentResolution = (Boolean) o;

        final PaymentMethods2 paymentModel = order.payment;
        if (!paymentResolution) {
            paymentModel.type = PaymentType.NONE;
            paymentModel.setNonce(null, null);
            paymentModel.setSelection(null, null);
        }

        return GooglePayChecker.instance.isPayAvailable()
                .flatMap(new SelectDefaultPaymentAction(filter, mode, paymentModel, order));
    }

    ResolveSelectionAction(PaymentMethodFilter filter, Order order, int mode) {
        this.filter = filter;
        this.order = order;
        this.mode = mode;
    }
}
