/*
 * Order-processing step that remembers the last order hash and amount so a stored Google Pay nonce
 * is dropped when either changes. Mode 0 handles a new or switched order, mode 1 handles an amount
 * change, any other mode does nothing, and every call returns null.
 */
package unnamed;

import android.content.Context;

import unnamed.PaymentMethods2.PaymentType;
import rx.Observable;

public final class BalanceChangeListener implements OrderProcessor.Step {
    /**
     * Remembered amount, where 0 doubles as unset, so an order totalling 0 is recorded again on
     * each mode 0 call.
     */
    private float lastAmount;
    private String lastSelectionId;
    private Context context;

    public BalanceChangeListener(Context context) {
        this.context = context;
    }

    @Override
    public final Observable<Void> apply(int mode, Order order) {
        if (0 == mode) {
            if (lastSelectionId != null && !lastSelectionId.equals(order.orderHash)) {
                new GooglePayNonceStore();
                GooglePayNonceStore.clearNonce(context);
                lastAmount = 0.0F;
            }
            if (lastAmount == 0.0F) {
                lastAmount = order.amount;
            }
            lastSelectionId = order.orderHash;
        }
        else if (1 == mode) {
            // Example: 20.0 recorded, then mode 1 with 22.5 stores 22.5, clears the stored nonce
            // and, for a Google Pay selection, also the payment's nonce.
            if (Float.compare(lastAmount, order.amount) != 0) {
                lastAmount = order.amount;
                new GooglePayNonceStore();
                GooglePayNonceStore.clearNonce(context);

                PaymentMethods2 paymentModel = order.payment;
                if (paymentModel.isType(PaymentType.GOOGLE_PAY)) {
                    paymentModel.setNonce(null, null);
                }
            }
        }
        return null;
    }
}
