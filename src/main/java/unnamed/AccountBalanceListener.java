package unnamed;

import com.raldador.screen.checkout.basket.BasketSubtotalsAdapter;
import com.raldador.screen.order.OrderFragment;

/**
 * Shows an info dialog for the account balance row only.
 */
public final class AccountBalanceListener implements BasketSubtotalsAdapter.InfoClickListener {

    private final OrderFragment fragment;

    public AccountBalanceListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInfoClick(OrderOption option) {
        final OrderFragment fragment = this.fragment;

        // Options of any other type are ignored. The positive button has no click handler
        // attached.
        if (option.hasType("account_balance")) {
            AlertDialogFragment.withFragment(fragment)
                    .setTitle(2131296515)
                    .setMessage(2131296519)
                    .setPositiveButton(2131296904, null)
                    .show();
        }
    }
}
