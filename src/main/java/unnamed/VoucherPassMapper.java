/*
 * Ignores the order value and returns a one-item stream of the voucher, so flatMap emits the
 * voucher.
 */
package unnamed;

final class VoucherPassMapper implements Mapper {
   private final Voucher voucher;

   VoucherPassMapper(Voucher voucher) {
      this.voucher = voucher;
   }

   @Override
   public final Object apply(Object value) {
      return VoucherFragment.justVoucher(this.voucher);
   }
}
