/*
 * Click handler that opens the service-location chooser: the intent is built from the fragment's
 * context and started through the fragment.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.OrderBasketFragment;
import com.raldador.screen.checkout.location.ChooseServiceLocationActivity;

public final class ChooseLocationClickListener implements View.OnClickListener {

  private final OrderBasketFragment fragment;

  @Override
  public final void onClick(View view) {
    fragment.startActivity(ChooseServiceLocationActivity.createIntent(fragment.getContext()));
  }

  public ChooseLocationClickListener(OrderBasketFragment fragment) { this.fragment = fragment; }
}
