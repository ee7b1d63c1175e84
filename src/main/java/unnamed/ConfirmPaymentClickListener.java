/*
 * Dialog handler that asks the payment fragment attached to the helper for a PayPal payment of the
 * current total, passed as the two-decimal string from formatTotal.
 */
package unnamed;

import android.content.DialogInterface;

public final class ConfirmPaymentClickListener implements android.content.DialogInterface.OnClickListener {

  private final BasketPlaceOrderHelper fragment;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    String formatted = BasketPlaceOrderHelper.formatTotal();

    PaymentMethodFragment fragment = PaymentMethodFragment.findFragment(this.fragment);
    fragment.requestPayPalPayment(formatted);
  }

  public ConfirmPaymentClickListener(BasketPlaceOrderHelper fragment) { this.fragment = fragment; }
}
