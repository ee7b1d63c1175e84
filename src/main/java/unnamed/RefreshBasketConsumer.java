/*
 * Ignores its argument and asks the basket fragment to update its checkout buttons on each call.
 */
package unnamed;

import com.raldador.screen.checkout.basket.OrderBasketFragment;

public final class RefreshBasketConsumer implements Consumer {
  private final OrderBasketFragment fragment;

  @Override
  public final void accept(Object flags) {
    fragment.updateCheckoutButtons();
  }

  public RefreshBasketConsumer(OrderBasketFragment fragment) { this.fragment = fragment; }
}
