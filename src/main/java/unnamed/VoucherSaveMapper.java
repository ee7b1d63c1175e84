/*
 * Decides whether a validated voucher goes onto the current order, and always yields a stream of
 * that voucher. The voucher is applied only when the basket has items and payment is not cash. In
 * that case the order is repriced through CheckoutManager and VoucherSavedHandler checks the
 * result.
 */
package unnamed;

import rx.Observable;

final class VoucherSaveMapper implements Mapper {
   private final VoucherFragment fragment;
   private final int mode;

   VoucherSaveMapper(VoucherFragment fragment, int mode) {
      this.fragment = fragment;
      this.mode = mode;
   }

   @Override
   public final Object apply(Object value) {
      VoucherFragment voucherFragment = this.fragment;
      int mode = this.mode;
      Voucher voucher = (Voucher)value;
      boolean applyToOrder;
      if(!VoucherFragment.getOrder().isItemsEmpty() && !VoucherFragment.getPaymentMethods().hasType(PaymentMethods2.PaymentType.CASH)) {
         applyToOrder = true;
      } else {
         applyToOrder = false;
      }

      Observable stream;
      if(applyToOrder) {
         VoucherFragment.getOrder().voucher = voucher;
         stream = CheckoutManager.getInstance().orderStream((Object)null).observeOn(MainThreadScheduler.get()).doOnNext(new VoucherSavedHandler(voucherFragment, mode));
      } else {
         stream = Observable.just(VoucherFragment.getOrder());
      }

      // Each order emission is turned back into the voucher, so downstream receives a Voucher
      // whichever branch ran.
      return stream.flatMap(new VoucherPassMapper(voucher));
   }
}
