/*
 * Runs when a voucher check is subscribed. It publishes state 0 so listeners see fetching, then
 * calls ActivityNavigator.show for the fragment's activity.
 */
package unnamed;

final class VoucherLoadAction implements Callback {
   private final VoucherFragment fragment;

   VoucherLoadAction(VoucherFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void call() {
      VoucherFragment voucherFragment = this.fragment;
      voucherFragment.publishState(0);
      ActivityNavigator.show(voucherFragment, voucherFragment.getActivity());
   }
}
