/*
 * Dialog button handler that clears the basket fragment's basket whichever button fired, as the
 * choice index is never read.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.checkout.basket.OrderBasketFragment;

public final class ClearBasketClickListener implements DialogInterface.OnClickListener {

  private final OrderBasketFragment fragment;

  @Override
  public final void onClick(DialogInterface dialog, int choice) {
    fragment.clearBasket();
  }

  public ClearBasketClickListener(OrderBasketFragment fragment) { this.fragment = fragment; }
}
