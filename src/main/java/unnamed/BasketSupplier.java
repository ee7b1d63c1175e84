/*
 * Stateless singleton function that ignores its argument and returns
 * OrderBasketFragment.emptyObservable().
 */
package unnamed;

import com.raldador.screen.checkout.basket.OrderBasketFragment;

public final class BasketSupplier implements Function {

  public static final Function INSTANCE = new BasketSupplier();

  private BasketSupplier() {}

  @Override
  public final Object apply(Object params) {
    return OrderBasketFragment.emptyObservable();
  }
}
