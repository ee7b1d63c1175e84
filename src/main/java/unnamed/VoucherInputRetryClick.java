/*
 * Retry button for a rejected voucher from manual entry. A click reopens the voucher input dialog,
 * prefilled with the code that failed.
 */
package unnamed;

import android.content.DialogInterface;

final class VoucherInputRetryClick implements DialogInterface.OnClickListener {
   private final VoucherFragment fragment;
   private final String voucherCode;

   VoucherInputRetryClick(VoucherFragment fragment, String voucherCode) {
      this.fragment = fragment;
      this.voucherCode = voucherCode;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.fragment.showVoucherInput(this.voucherCode);
   }
}
