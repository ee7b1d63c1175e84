package unnamed;

/**
 * Success handler for order placement. It closes the dialog first, then places the order.
 */
final class CheckoutPaymentCheck implements Consumer {
   private final OrderPlacementFragment presenter;

   CheckoutPaymentCheck(OrderPlacementFragment presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(Object value) {
      OrderPlacementFragment fragment = this.presenter;
      fragment.dismissDialog();
      // The flag is true only for non-cash payments whose voucher reports itself required.
      OrderPlacementFragment.placeOrder(fragment.getActivity(), !OrderPlacementFragment.currentPaymentMethod().hasType(PaymentMethods.PaymentType.CASH) && OrderPlacementFragment.currentOrder().voucher.isRequired(fragment.getActivity()), fragment.listener);
   }
}
