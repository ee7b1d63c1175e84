/*
 * When SharedWaiterHelper's account-state subscription is unsubscribed, this withdraws the host
 * activity's request for the account-info menu item.
 */
package unnamed;

final class AccountInfoHideAction implements Callback {
   private final SharedWaiterHelper fragment;

   AccountInfoHideAction(SharedWaiterHelper fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void call() {
      SharedWaiterHelper helper = this.fragment;
      OptionsMenuFragment.setMenuItemRequested(helper.getActivity(), false, "USER_ACCOUNT_INFO_TAG");
   }
}
