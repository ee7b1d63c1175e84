/*
 * Maps each trigger to the checkout order stream. While the checkout manager is validating or the
 * basket is loading, it emits a single null instead and starts no order.
 */
package unnamed;

import com.raldador.screen.checkout.basket.OrderBasketFragment;
import rx.Observable;

public final class PlaceOrderMapper implements Function {

  private final OrderBasketFragment fragment;

  @Override
  public final Object apply(Object flags) {
    return
        CheckoutManager.getInstance().validating
            || OrderBasketFragment.getBasket().isLoading()
          ? Observable.just((Object) null)
          : CheckoutManager.getInstance().orderStream(null);
  }

  public PlaceOrderMapper(OrderBasketFragment fragment) { this.fragment = fragment; }
}
