/*
 * Casts each emitted value to PaymentMethodList for the PayPal source chain; null passes through.
 */
package unnamed;

final class CastToPayPalSource implements Mapper {
    static final Mapper INSTANCE = new CastToPayPalSource();

    private CastToPayPalSource() {
    }

    @Override
    public final Object apply(Object o) {
        return (PaymentMethodList) o;
    }
}
