/*
 * Replaces the refreshed account value with the voucher, so the stream keeps carrying the voucher.
 */
package unnamed;

final class VoucherMapper implements Mapper {
   private final Voucher voucher;

   VoucherMapper(Voucher voucher) {
      this.voucher = voucher;
   }

   @Override
   public final Object apply(Object value) {
      return VoucherFragment.asVoucher(this.voucher);
   }
}
