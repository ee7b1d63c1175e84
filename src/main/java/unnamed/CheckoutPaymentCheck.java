/*
 * Runs once the payment check succeeds. It closes the progress dialog, then places the current
 * order with the presenter's listener. The flag it passes is true only when payment is not cash
 * and the order's voucher came from a deep link.
 */
package unnamed;

final class CheckoutPaymentCheck implements Consumer {
   private final OrderPlacementFragment presenter;

   CheckoutPaymentCheck(OrderPlacementFragment presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(Object value) {
      OrderPlacementFragment fragment = this.presenter;
      fragment.dismissDialog();
      // The saved voucher is cleared once a non-cash order has used it.
      OrderPlacementFragment.placeOrder(fragment.getActivity(), !OrderPlacementFragment.currentPaymentMethod().hasType(PaymentMethods2.PaymentType.CASH) && OrderPlacementFragment.currentOrder().voucher.isFromDeepLink(fragment.getActivity()), fragment.listener);
   }
}
