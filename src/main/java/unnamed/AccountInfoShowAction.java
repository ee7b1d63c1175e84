/*
 * Takes each pending-or-not value from SharedWaiterHelper's account-state stream. It requests the
 * account-info menu item while the value is true and withdraws the request when it is false.
 */
package unnamed;

final class AccountInfoShowAction implements Consumer {
   private final SharedWaiterHelper fragment;

   AccountInfoShowAction(SharedWaiterHelper fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void accept(Object value) {
      SharedWaiterHelper helper = this.fragment;
      // The value must be a Boolean, or this cast throws.
      Boolean waiting = (Boolean)value;
      OptionsMenuFragment.setMenuItemRequested(helper.getActivity(), waiting.booleanValue(), "USER_ACCOUNT_INFO_TAG");
   }
}
