/*
 * Updates an order's totals for the user's account balance and returns an observable of a single
 * null once done. For cash payments it removes an existing account_balance entry. Otherwise, when
 * the session's auth type is at least 3 and the balance is positive, it adds or updates a negative
 * account_balance entry. Changes are made on a copy of the option list and written back through
 * updateOptions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import rx.Observable;

/**
 * Applies the user's account balance to the order totals, or removes it for cash payments.
 */
final class BalanceAdjuster implements OrderProcessor.Step {
    @Override
    public final Observable<Void> apply(int flowNumber, Order order) {

        UserSession session = UserSession.getCurrent();

        if (!order.isItemsEmpty()) {
            OptionList totals = order.totals;
            List<OrderOption> options = new ArrayList<>(totals.options);

            if (order.payment.isType(PaymentMethods2.PaymentType.CASH)) {
                // updateOptions runs only when an entry was actually removed, so a cash order
                // without a balance entry is left as it is.
                if (removeAccountBalance(options))
                    totals.updateOptions(options);
            } else if (session.getAuthType() >= 3) {
                float accountBalance = MathUtils.toFloat(session.account.balance);

                if (accountBalance > 0) {
                    float orderTotal = order.getItemsTotal();
                    // The credit is capped at the items total and stored as a negative amount:
                    // with a balance of 50 and items of 30 it is -30, and with items of 80 it is
                    // -50.
                    float balance = orderTotal > accountBalance ? -accountBalance : -orderTotal;
                    OrderOption option = totals.findByType("account_balance");
                    if (option == null) {
                        options.add(OrderOption.builder("account_balance", String.valueOf(balance)).build());
                    } else {
                        // When the entry already exists only its amount changes, so no second
                        // account_balance entry is added here.
                        option.amount = String.valueOf(balance);
                    }
                    totals.updateOptions(options);
                }
            }
        }

        return Observable.just(null);
    }

    /**
     * Removes only the first account_balance entry found and reports whether anything was removed.
     */
    private static boolean removeAccountBalance(List<OrderOption> options) {
        for (Iterator<OrderOption> iterator = options.iterator(); iterator.hasNext();) {
            if (iterator.next().hasType("account_balance")) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }
}
