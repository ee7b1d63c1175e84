package unnamed;

import com.raldador.screen.checkout.basket.OrderBasketFragment;

public final class RefreshBasketConsumer implements fcb {
  private final OrderBasketFragment fragment;

  @Override
  public final void a(Object flags) {
    // The emitted value is ignored; checkout buttons are refreshed every time.
    fragment.updateCheckoutButtons();
  }

  public RefreshBasketConsumer(OrderBasketFragment fragment) { this.fragment = fragment; }
}
