/*
 * Removes the given order item from the basket when the item-not-found dialog closes, by whatever
 * means it was dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldador.screen.checkout.basket.OrderBasketFragment;

final class ItemDialogDismissListener implements android.content.DialogInterface.OnDismissListener {

  private final OrderBasketFragment fragment;

  private final MenuItem2 orderItem;

  @Override
  public final void onDismiss(DialogInterface dialog) {
    MenuItem2 orderItem = this.orderItem;
    OrderBasketFragment.getBasket().items.remove(orderItem);
  }

  ItemDialogDismissListener(OrderBasketFragment fragment, MenuItem2 orderItem) {
    super();
    this.fragment = fragment;
    this.orderItem = orderItem;
  }
}
