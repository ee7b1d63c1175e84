/*
 * Handles an accepted voucher. Source 0 saves it to storage, sources 0 and 2 open a web dialog at
 * the voucher's url, and every source then publishes state 1.
 */
package unnamed;

import com.raldador.common_ui.dialog.WebViewDialog;

final class VoucherResultHandler implements Consumer {
   private final VoucherFragment fragment;
   private final int source;

   VoucherResultHandler(VoucherFragment fragment, int source) {
      this.fragment = fragment;
      this.source = source;
   }

   @Override
   public final void accept(Object value) {
      VoucherFragment voucherFragment = this.fragment;
      int source = this.source;
      Voucher voucher = (Voucher)value;
      if(source == 0) {
         Voucher.save(voucherFragment.getContext(), voucher);
      }

      if(source == 0 || 2 == source) {
         WebViewDialog.newInstance(voucherFragment.getString(2131297210), voucher.url).showFor(voucherFragment, null, 0);
      }

      voucherFragment.publishState(1);
   }
}
