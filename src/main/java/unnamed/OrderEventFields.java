/*
 * Adds order details as parameters to an Adjust event: total, payment method, transaction id,
 * voucher and whether this is a first order. Each helper reads the order and writes one or two
 * string parameters.
 */
package unnamed;

final class OrderEventFields {

    static void addTotal(AdjustEvent adjustEvent, Order order) {
        // The amount is written as text with String.valueOf, so 12.5 becomes "12.5".
        adjustEvent.addParameter("total_transaction", String.valueOf(order.amount));
    }

    static void addPaymentMethod(AdjustEvent adjustEvent, Order order) {
        adjustEvent.addParameter("payment_method", order.payment.type.toString());
    }

    static void addTransactionId(AdjustEvent adjustEvent, Order order) {
        adjustEvent.addParameter("transaction_id", order.orderId);
    }

    static void addAcquisition(AdjustEvent adjustEvent, Order order) {
        adjustEvent.addParameter("is_acquisition", String.valueOf(order.firstTime));
    }

    static void addVoucher(AdjustEvent adjustEvent, Order order) {
        String voucherId = order.voucher.code;
        if (StringUtils.isNotEmpty(voucherId)) {
            adjustEvent.addParameter("voucher_id", voucherId);
        }

        double insufficientFundsAmount = order.getInsufficientFundsAmount();
        // Always added, even when there is no voucher code. The absolute value is used, so -2.0 is
        // written as "2.0".
        adjustEvent.addParameter("voucher_value", String.valueOf(Math.abs(insufficientFundsAmount)));
    }
}
