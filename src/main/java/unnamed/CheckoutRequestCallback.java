/*
 * Action that clears the basket fragment's menu-item request flag, using the fragment's activity,
 * each time it is called.
 */
package unnamed;

import com.raldador.screen.checkout.basket.OrderBasketFragment;
import rx.functions.Action0;

public final class CheckoutRequestCallback implements Action0 {

  private final OrderBasketFragment fragment;

  @Override
  public final void call() {
    OrderBasketFragment fragment = this.fragment;
    OptionsMenuFragment.setMenuItemRequested(fragment.getActivity(), false, fragment);
  }

  public CheckoutRequestCallback(OrderBasketFragment fragment) { this.fragment = fragment; }
}
