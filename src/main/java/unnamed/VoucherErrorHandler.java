/*
 * Handles a failed voucher check from VoucherFragment. A rejected voucher gets a dialog chosen by
 * its source, followed by failure analytics. Any other error gets a retry dialog that resubmits
 * the same code and source. Either way, the fragment then publishes state 2.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

final class VoucherErrorHandler implements Consumer {
   private final VoucherFragment fragment;
   private final int source;
   private final String voucherCode;

   VoucherErrorHandler(VoucherFragment fragment, String voucherCode, int source) {
      this.fragment = fragment;
      this.voucherCode = voucherCode;
      this.source = source;
   }

   @Override
   public final void accept(Object value) {
      VoucherFragment voucherFragment = this.fragment;
      String code = this.voucherCode;
      int source = this.source;
      Throwable error = (Throwable)value;
      String title;
      if(error instanceof Voucher.VoucherException) {
         Voucher.VoucherException exception = (Voucher.VoucherException)error;
         int errorCode = exception.code;
         // The exception's message becomes the title when it has one. Otherwise a fixed text is
         // chosen by error code, and a code outside 0 to 2 throws.
         title = exception.message;
         if(TextUtils.isEmpty(title)) {
            switch(errorCode) {
            case 0:
               title = voucherFragment.getString(2131297214);
               break;
            case 1:
               title = voucherFragment.getString(2131297215);
               break;
            case 2:
               title = voucherFragment.getString(2131297218);
               break;
            default:
               throw new IllegalStateException("Unknown error code");
            }
         }

         // Source 0 shows the exception text under the resolved title.
         if(source == 0) {
            AlertDialogFragment.withFragment(voucherFragment).setTitle((CharSequence)title).setMessage(exception.getMessage()).setPositiveButton(2131296904, null).show();
         } else if(1 == source) {
            AlertDialogFragment.withFragment(voucherFragment).setTitle(2131297215).setMessage(2131296680).setPositiveButton(2131296904, null).show();
            Voucher.clearSaved(voucherFragment.getActivity());
         } else if(2 == source) {
            // Source 2 falls back to a fixed message when the exception has none. It offers to
            // reopen the input with the same code, and it clears the order's voucher.
            String message = exception.getMessage();
            String shownMessage = message;
            if(TextUtils.isEmpty(message)) {
               shownMessage = voucherFragment.getString(2131297219);
            }

            AlertDialogFragment.withFragment(voucherFragment).setTitle((CharSequence)title).setMessage(shownMessage).setPositiveButton(2131296613, null).setNegativeButton(2131297079, new VoucherInputRetryClick(voucherFragment, code)).show();
            VoucherFragment.getVoucher().clear();
         }

         Context context = voucherFragment.getContext();
         boolean manualEntry;
         // Only source 2 counts as manual entry. Sources 0 and 1, and any other value, are logged
         // as deep link.
         if(2 == source) {
            manualEntry = true;
         } else {
            manualEntry = false;
         }

         EventParams params = new EventParams();
         String sourceName;
         if(manualEntry) {
            sourceName = "manual entry";
         } else {
            sourceName = "deep link";
         }

         params.put("source", sourceName);
         // Three reports follow: the event with its source, then two more that carry the code and
         // the resolved title.
         EventTracker.logEventWithData(context, "app_voucher_failed", params);
         VoucherRejectedEvent.send(voucherFragment.getContext(), code, title);
         CouponRejectedTracker.track(voucherFragment.getContext(), VoucherFragment.getOrder(), code, title);
      } else {
         // The retry keeps the original source, so a resubmitted code is handled the same way as
         // the first attempt.
         FragmentAlertDialog.withFragment(voucherFragment).setTitle(2131297217).setMessage(2131297216).setNegativeButton(2131297041, new VoucherRetryClick(voucherFragment, code, source)).setError(error).show();
      }

      // State 2 follows both branches. Only the unknown-code throw skips it.
      voucherFragment.publishState(2);
   }
}
