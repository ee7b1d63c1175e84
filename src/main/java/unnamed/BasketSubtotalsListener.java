/*
 * Shows an explanatory dialog when the info icon of an "account_balance" subtotal row is clicked.
 */
package unnamed;

import com.raldador.screen.checkout.basket.BasketSubtotalsAdapter;
import com.raldador.screen.checkout.basket.OrderBasketFragment;

public final class BasketSubtotalsListener implements BasketSubtotalsAdapter.InfoClickListener {

  private final OrderBasketFragment fragment;

  @Override
  public final void onInfoClick(OrderOption option) {
    OrderBasketFragment fragment = this.fragment;
    // Other option types do nothing. The dialog has only an OK button with no handler, so that
    // button only closes it.
    boolean shown = option.hasType("account_balance");
    if (shown) {
        AlertDialogFragment.withFragment(fragment)
            .setTitle(R.string.account_balance)
            .setMessage(R.string.account_balance_message)
            .setPositiveButton(R.string.ok, null)
            .show();
    }
  }

  public BasketSubtotalsListener(OrderBasketFragment fragment) { this.fragment = fragment; }
}
