/*
 * Base for providers that need the user session and the current order, with the balance check that
 * decides which options they offer.
 */
package unnamed;

public abstract class PaymentProviderBase implements CompositePaymentProvider.PaymentProvider {
    protected final UserSession config;
    protected final Order session;

    PaymentProviderBase(UserSession config, Order session) {
        this.config = config;
        this.session = session;
    }

    public static boolean isBalanceSufficient(Order order, UserSession config) {
        float balance = MathUtils.roundToPence(config.account.balance);

        // Negative amounts count as 0. Example: a balance of 10.00 covers any amount up to 10.00,
        // and a balance of 0 never covers, not even a zero amount.
        float orderAmount = order.amount >= 0 ? order.amount : 0;
        return balance > 0 && orderAmount <= balance;
    }
}
