/*
 * Takes each validating-or-not value from SharedWaiterHelper's validation stream. It requests the
 * order-validation menu item while the value is true and withdraws the request when it is false.
 */
package unnamed;

final class ValidationShowAction implements Consumer {
   private final SharedWaiterHelper fragment;

   ValidationShowAction(SharedWaiterHelper fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void accept(Object value) {
      SharedWaiterHelper helper = this.fragment;
      Boolean waiting = (Boolean)value;
      OptionsMenuFragment.setMenuItemRequested(helper.getActivity(), waiting.booleanValue(), "ORDER_VALIDATION_TAG");
   }
}
