/*
 * Click handler that opens the menu for the restaurant id the basket fragment keeps for its empty
 * state, passing null as the second argument.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.OrderBasketFragment;

public final class OpenMenuClickListener implements View.OnClickListener {

  private final OrderBasketFragment fragment;

  @Override
  public final void onClick(View view) {
    fragment.openMenu(fragment.emptyRestaurantId, (String) null);
  }

  public OpenMenuClickListener(OrderBasketFragment fragment) { this.fragment = fragment; }
}
