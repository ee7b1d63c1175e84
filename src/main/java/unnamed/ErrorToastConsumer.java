/*
 * Error handler that ignores its argument and shows a short connection-error toast on the basket
 * fragment's activity.
 */
package unnamed;

import android.widget.Toast;

import com.raldador.screen.checkout.basket.OrderBasketFragment;

public final class ErrorToastConsumer implements Consumer {

  private final OrderBasketFragment fragment;

  @Override
  public final void accept(Object param) {
    OrderBasketFragment fragment = this.fragment;
    ToastHelper.show(fragment.getActivity(), fragment.getString(R.string.connection_error),
        Toast.LENGTH_SHORT);
  }

  public ErrorToastConsumer(OrderBasketFragment fragment) { this.fragment = fragment; }
}
