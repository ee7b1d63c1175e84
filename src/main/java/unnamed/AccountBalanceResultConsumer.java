/*
 * Refreshes the account balance fragment from checkout manager events. Only an event passing
 * isType(1) triggers the two updates, balance values before description;
 * ServiceDetailsErrorConsumer also accepts type 2.
 */
package unnamed;

import com.raldador.screen.checkout.new_user.AccountBalanceFragment;

public final class AccountBalanceResultConsumer implements Consumer {

    private final AccountBalanceFragment fragment;

    @Override
    public final void accept(Object o) {
        CheckoutManager.Event event = (CheckoutManager.Event) o;
        if (event.isType(1)) {
            fragment.updateBalanceValues();
            fragment.updateDescription();
        }
    }

    public AccountBalanceResultConsumer(AccountBalanceFragment fragment) {
        this.fragment = fragment;
    }
}
