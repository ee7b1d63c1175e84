/*
 * When SharedWaiterHelper's validation subscription is unsubscribed, this withdraws the host
 * activity's request for the order-validation menu item.
 */
package unnamed;

final class ValidationHideAction implements Callback {
   private final SharedWaiterHelper fragment;

   ValidationHideAction(SharedWaiterHelper fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void call() {
      SharedWaiterHelper helper = this.fragment;
      OptionsMenuFragment.setMenuItemRequested(helper.getActivity(), false, "ORDER_VALIDATION_TAG");
   }
}
