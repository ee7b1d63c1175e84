/*
 * Casts each emitted value to PaymentMethodList for the card source chain; null passes through
 * unchanged.
 */
package unnamed;

final class CastToPaymentSource implements Mapper {
    static final Mapper INSTANCE = new CastToPaymentSource();

    private CastToPaymentSource() {
    }

    @Override
    public final Object apply(Object o) {
        return (PaymentMethodList) o;
    }
}
