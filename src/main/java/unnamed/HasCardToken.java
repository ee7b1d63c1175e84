/*
 * Yields true only when the emitted list is non-null and holds the payment's current token; the
 * null emitted when the restaurant lacks that method gives false.
 */
package unnamed;

final class HasCardToken implements Mapper {
    private final PaymentMethods2 payment;

    @Override
    public final Object apply(Object o) {
        PaymentMethods2 payment = this.payment;
        PaymentMethodList paymentMethods = (PaymentMethodList) o;
        String tokenValue = payment.paymentToken;
        return paymentMethods != null && paymentMethods.findByToken(tokenValue) != null;
    }

    HasCardToken(PaymentMethods2 payment) {
        this.payment = payment;
    }
}
