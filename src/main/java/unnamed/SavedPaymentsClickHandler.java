/*
 * Handles a tap on a saved-payment item: it tracks the chosen type, records the payment on the
 * fragment and moves the adapter's selection to the tapped index, without submitting anything.
 */
package unnamed;

import com.raldador.screen.checkout.payment.PaymentsAdapter;
import com.raldador.screen.checkout.payment.SavedPaymentsFragment;
import com.raldador.screen.checkout.payment.info.PaymentInfo;

public final class SavedPaymentsClickHandler implements PaymentsAdapter.ItemClickListener {

    private final SavedPaymentsFragment fragment;

    @Override
    public final void onItemClick(int position, PaymentInfo payment) {
        SavedPaymentsFragment fragment = this.fragment;

        PaymentMethods2.PaymentType paymentType = payment.paymentType;
        OrderPaymentMethodTracker.trackPaymentMethodChosen(fragment.getContext(), paymentType);
        
        // The fragment keeps the object and the adapter the index; both come from the same tap, so
        // they stay in step.
        fragment.selectedPayment = payment;
        fragment.adapter.setSelectedPosition(position);
    }

    public SavedPaymentsClickHandler(SavedPaymentsFragment fragment) {
        this.fragment = fragment;
    }
}
