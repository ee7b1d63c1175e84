/*
 * Ignores the refresh result and reads the session's card list, so the cards stored after the
 * refresh are used.
 */
package unnamed;

final class GetBalanceSource implements Mapper {
    private final PaymentMethodFilter filter;

    @Override
    public final Object apply(Object o) {
        return UserSession.getCurrent().payment.cards;
    }

    GetBalanceSource(PaymentMethodFilter filter) {
        this.filter = filter;
    }
}
