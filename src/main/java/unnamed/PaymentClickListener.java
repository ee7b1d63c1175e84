/*
 * Click handler that passes the basket fragment to PaymentActivity.start on each click.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.OrderBasketFragment;
import com.raldador.screen.checkout.payment.PaymentActivity;

public final class PaymentClickListener implements View.OnClickListener {

  private final OrderBasketFragment fragment;

  @Override
  public final void onClick(View view) {
    PaymentActivity.start(fragment);
  }

  public PaymentClickListener(OrderBasketFragment fragment) { this.fragment = fragment; }
}
