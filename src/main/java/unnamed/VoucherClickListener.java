/*
 * Click handler that finds the voucher fragment for the basket's activity and opens its voucher
 * input, passing an empty string.
 */
package unnamed;

import android.view.View;

import com.raldador.screen.checkout.basket.OrderBasketFragment;

public final class VoucherClickListener implements android.view.View.OnClickListener {

  private final OrderBasketFragment fragment;

  @Override
  public final void onClick(View view) {
    VoucherFragment.find(fragment.getActivity()).showVoucherInput("");
  }

  public VoucherClickListener(OrderBasketFragment fragment) { this.fragment = fragment; }
}
