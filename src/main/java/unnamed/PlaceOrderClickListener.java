/*
 * Undo action for the basket snackbar: restores the saved basket copy if one was taken, then
 * applies again the item carried by the change.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.OrderBasketFragment;

final class PlaceOrderClickListener implements View.OnClickListener {

  private final OrderBasketFragment fragment;

  private final Order previousBasket;
  private final Order currentBasket;
  private final Cart.CartChange updateResult;

  @Override
  public final void onClick(View view) {
    OrderBasketFragment fragment = this.fragment;
    Order previousBasket = this.previousBasket;
    Order currentBasket = this.currentBasket;
    Cart.CartChange updateResult = this.updateResult;

    // previousBasket is set only when the change emptied the basket. currentBasket is updated in
    // place from it and the status refreshed.
    if (previousBasket != null) {
      currentBasket.copyFrom(previousBasket);
      fragment.refreshStatus();
    }
    MenuItem2 item = (MenuItem2) updateResult.getValue(2);
    // Tag-2 changes put the item back at start with its quantity, and split changes append it; for
    // other changes the item is read but unused.
    if (updateResult.matchesTag(2)) {
      currentBasket.items.addItem(updateResult.start, item, item.quantity);
    } else if (updateResult.isSplit()) {
      currentBasket.items.add(item);
    }
  }

  PlaceOrderClickListener(OrderBasketFragment fragment, Order previousBasket,
                          Order currentBasket, Cart.CartChange updateResult) {
    super();
    this.fragment = fragment;
    this.previousBasket = previousBasket;
    this.currentBasket = currentBasket;
    this.updateResult = updateResult;
  }
}
