/*
 * Dialog button handler that calls onPlacementFailed on the presenter's listener. The listener is
 * read with no null check, so it must be set.
 */
package unnamed;

import android.content.DialogInterface;

final class CheckoutCancelClick implements DialogInterface.OnClickListener {
   private final OrderPlacementFragment presenter;

   CheckoutCancelClick(OrderPlacementFragment presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.presenter.listener.onPlacementFailed();
   }
}
