/*
 * Reacts to each cart change on the basket fragment. It may log a checkout-loaded event, refreshes
 * the empty-basket view, then shows an undo snackbar or dismisses one that is shown. The snackbar
 * is made once and kept on the fragment, and each qualifying change replaces its undo action with
 * a PlaceOrderClickListener holding what is needed to revert.
 */
package unnamed;

import android.support.design.widget.Snackbar;

import com.raldador.screen.checkout.basket.OrderBasketFragment;
import com.raldador.screen.checkout.basket.OrderBasketSnackbarCallback;

import java.util.Locale;

public final class BasketUpdateConsumer implements Consumer {
  private final OrderBasketFragment fragment;

  @Override
  public final void accept(Object change_) {
    OrderBasketFragment basket = this.fragment;
    Cart.CartChange flags = (Cart.CartChange) change_;
    Order order = Order.getCurrent();
    // A tag-1 change that leaves exactly one item logs tracking only when a review is required.
    if (flags.matchesTag(1) && order.items.size() == 1) {
      if (DataStore.isReviewRequired(UserSession.getCurrent(), order)) {
        CheckoutTracker.trackCheckoutLoaded(basket.getContext(), order);
      }
    }
    basket.updateEmptyBasket();
    if (!flags.matchesTag(1)) {
      Boolean value = (Boolean) flags.getValue(3);
      // A null value under key 3 counts as true here.
      if (value == null || value) {
        // Only tag-2 or split changes get an undo snackbar; any other change returns and leaves
        // the snackbar alone.
        if (!flags.matchesTag(2) && !flags.isSplit()) {
          return;
        }
        Order previousOrder = null;

        Order currentOrder = OrderBasketFragment.getBasket();
        // If the change emptied the basket, a copy is saved before reset so undo can restore it;
        // otherwise previousOrder stays null and undo only re-adds the item.
        if (currentOrder.isItemsEmpty()) {
          previousOrder = new Order();
          previousOrder.copyFrom(currentOrder);

          currentOrder.reset();
          basket.refreshStatus();
        }
        if (basket.snackbar == null) {
          String status = basket.getString(R.string.add_to_basket)
              .toUpperCase(Locale.UK);
          basket.snackbar = Snackbar.make(basket.coordinatorLayout, status, Snackbar.LENGTH_LONG);
          basket.snackbar.addCallback(new OrderBasketSnackbarCallback(basket));
          basket.snackbar.setDuration(Snackbar.LENGTH_LONG);
        }
        // Undo restores the previous basket and re-applies the change
        basket.snackbar.setAction(R.string.undo,
            new PlaceOrderClickListener(basket, previousOrder, currentOrder, flags));
        basket.snackbar.show();
        return;
      }
    }
    // Reached for tag-1 changes or a false value under key 3.
    if (basket.snackbar != null) {
      basket.snackbar.dismiss();
    }
  }

  public BasketUpdateConsumer(OrderBasketFragment fragment) { this.fragment = fragment; }
}
