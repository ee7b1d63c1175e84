package unnamed;

import com.raldador.screen.checkout.basket.OrderBasketFragment;

public final class BasketSupplier implements fcg {

  /**
   * Stateless, so one shared instance serves all callers, and the argument is ignored.
   */
  public static final fcg INSTANCE = new BasketSupplier();

  private BasketSupplier() {}

  @Override
  public final Object a(Object params) {
    return OrderBasketFragment.emptyObservable();
  }
}
