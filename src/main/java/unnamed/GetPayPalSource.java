/*
 * Ignores the refresh result and reads the session's PayPal account list, so the accounts stored
 * after the refresh are used.
 */
package unnamed;

final class GetPayPalSource implements Mapper {
    private final PaymentMethodFilter filter;

    @Override
    public final Object apply(Object o) {
        return UserSession.getCurrent().payment.paypalAccounts;
    }

    GetPayPalSource(PaymentMethodFilter filter) {
        this.filter = filter;
    }
}
