package unnamed;

import com.raldador.screen.checkout.basket.OrderBasketFragment;

public final class CheckoutRequestCallback implements fca {

  private final OrderBasketFragment fragment;

  @Override
  public final void call() {
    OrderBasketFragment fragment = this.fragment;
    // Clears the requested menu-item state on the basket's activity.
    OptionsMenuFragment.setMenuItemRequested(fragment.getActivity(), false, fragment);
  }

  public CheckoutRequestCallback(OrderBasketFragment fragment) { this.fragment = fragment; }
}
