/*
 * Turns checkout-manager events into the basket's menu-item request flag. Type 0 sets the flag
 * true and type 3 sets it false. Any other type also sets it false, then refreshes the basket
 * status, and type 1 also starts observing menu changes.
 */
package unnamed;

import com.raldador.screen.checkout.basket.OrderBasketFragment;

public final class CheckoutEventConsumer implements Consumer {
  private final OrderBasketFragment fragment;

  @Override
  public final void accept(Object result) {
    OrderBasketFragment basket = fragment;
    CheckoutManager.Event event = (CheckoutManager.Event)result;

    if (event.isType(0)) {
      OptionsMenuFragment.setMenuItemRequested(basket.getActivity(), true, basket);
    } else if (event.isType(3)) {
      OptionsMenuFragment.setMenuItemRequested(basket.getActivity(), false, basket);
    } else {
      OptionsMenuFragment.setMenuItemRequested(basket.getActivity(), false, basket);

      basket.refreshStatus();

      if (event.isType(1)) {
        basket.observeMenuChanges();
      }
    }
  }

  public CheckoutEventConsumer(OrderBasketFragment fragment) { this.fragment = fragment; }
}
