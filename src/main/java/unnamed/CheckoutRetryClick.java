/*
 * Retry button for the order error dialog. A click calls startPlacingOrder on the presenter again.
 */
package unnamed;

import android.content.DialogInterface;

final class CheckoutRetryClick implements DialogInterface.OnClickListener {
   private final OrderPlacementFragment presenter;

   CheckoutRetryClick(OrderPlacementFragment presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.presenter.startPlacingOrder();
   }
}
