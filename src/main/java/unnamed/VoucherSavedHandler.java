/*
 * After a voucher is applied to the order, this looks up a "voucher_code" result on the order and
 * shows its text in a dialog. Mode 0 skips the check, and a missing result shows nothing.
 */
package unnamed;

final class VoucherSavedHandler implements Consumer {
   private final VoucherFragment fragment;
   private final int mode;

   VoucherSavedHandler(VoucherFragment fragment, int mode) {
      this.fragment = fragment;
      this.mode = mode;
   }

   @Override
   public final void accept(Object value) {
      VoucherFragment voucherFragment = this.fragment;
      if(this.mode != 0) {
         ResultCode result = DataStore.find(VoucherFragment.getOrder(), "voucher_code");
         if(result != null) {
            AlertDialogFragment.withFragment(voucherFragment).setTitle(2131297213).setMessage(result.text).setPositiveButton(2131296904, null).show();
         }
      }

   }
}
