/*
 * Retry button for a voucher check that failed with an error other than a voucher rejection. A
 * click resubmits the same code with the same source, so the outcome is handled as before.
 */
package unnamed;

import android.content.DialogInterface;

final class VoucherRetryClick implements DialogInterface.OnClickListener {
   private final VoucherFragment fragment;
   private final int source;
   private final String voucherCode;

   VoucherRetryClick(VoucherFragment fragment, String voucherCode, int source) {
      this.fragment = fragment;
      this.voucherCode = voucherCode;
      this.source = source;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.fragment.submitVoucher(this.voucherCode, this.source);
   }
}
