/*
 * Positive button of the replace-basket dialog. It clears the tracked abandoned cart, resets the
 * order that was in the basket, then runs reorder again with the chosen order and service type.
 */
package unnamed;

import android.content.DialogInterface;

final class ReorderConfirmClick implements DialogInterface.OnClickListener {
   private final ReorderHelper fragment;
   private final ServiceType item;
   private final Order newOrder;
   private final Order originalOrder;

   ReorderConfirmClick(ReorderHelper fragment, Order originalOrder, Order newOrder, ServiceType item) {
      this.fragment = fragment;
      this.originalOrder = originalOrder;
      this.newOrder = newOrder;
      this.item = item;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      ReorderHelper helper = this.fragment;
      Order original = this.originalOrder;
      Order target = this.newOrder;
      ServiceType serviceType = this.item;
      AbandonedCartTracker.clearAbandonedCart(helper.getContext());
      // Reset comes before reorder because reorder builds the new order directly only when the
      // current basket is empty.
      original.reset();
      helper.reorder(target, serviceType);
   }
}
