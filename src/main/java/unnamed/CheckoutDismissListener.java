/*
 * When the order error dialog is dismissed, this calls onPlacementStarted on the presenter's
 * listener. It skips the call when no listener is attached.
 */
package unnamed;

import android.content.DialogInterface;

final class CheckoutDismissListener implements DialogInterface.OnDismissListener {
   private final OrderPlacementFragment presenter;

   CheckoutDismissListener(OrderPlacementFragment presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      OrderPlacementFragment fragment = this.presenter;
      if(fragment.listener != null) {
         fragment.listener.onPlacementStarted();
      }

   }
}
