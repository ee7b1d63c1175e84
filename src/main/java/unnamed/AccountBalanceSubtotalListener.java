/*
 * Handles info taps on basket subtotal rows for the order review fragment, showing an alert only
 * for an option whose type is "account_balance"; taps on any other option do nothing.
 */
package unnamed;

import com.raldador.screen.checkout.basket.BasketSubtotalsAdapter;
import com.raldador.screen.checkout.new_user.OrderReviewFragment;

public final class AccountBalanceSubtotalListener implements BasketSubtotalsAdapter.InfoClickListener {

    private final OrderReviewFragment fragment;

    @Override
    public final void onInfoClick(OrderOption orderOption) {
        if (orderOption.hasType("account_balance")) {
            // Title, message and button text all come from resource ids, and the positive button
            // gets a null listener, so no extra code runs on its tap.
            AlertDialogFragment.withFragment(fragment)
                    .setTitle(2131296515)
                    .setMessage(2131296519)
                    .setPositiveButton(2131296904, null)
                    .show();
        }
    }

    public AccountBalanceSubtotalListener(OrderReviewFragment fragment) {
        this.fragment = fragment;
    }
}
