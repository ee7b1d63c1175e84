/*
 * Function that ignores its input and returns the captured payment method's token as it stands
 * when mapping runs; PaymentMethod.fetchPaymentMethod applies it to the response.
 */
package unnamed;

final class PaymentMethodTokenMapper implements Function {
    private final PaymentMethod paymentMethod;

    PaymentMethodTokenMapper(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Override
    public final Object apply(Object obj) {
        return paymentMethod.getRawToken();
    }
}
