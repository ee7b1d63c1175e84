/*
 * Google Pay tab: on submit it either asks the shared PaymentMethodFragment for a Google Pay nonce
 * for the amount due, or, if a nonce is already held, reports the choice to the parent listener at
 * once. The nonce comes back through onNonceCreated, which saves it, stores it on paymentInfo,
 * reports the choice and redraws the details row. The tab registers itself as the helper's
 * listener in onResume and clears the helper's listeners in onPause, and the helper is attached in
 * onCreate so these calls can reach it.
 */
package com.raldador.screen.checkout.new_user.payment_tabs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.braintreepayments.api.models.GooglePaymentCardNonce;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.raldador.R;
import com.raldador.screen.checkout.payment.PaymentsAdapter;
import com.raldador.screen.checkout.payment.info.GooglePayPaymentInfo;

import java.util.Locale;

import unnamed.PaymentMethodFragment;
import unnamed.DataStore;
import unnamed.GooglePayNonceStore;
import unnamed.MathUtils;
import unnamed.Order;
import unnamed.UserSession;

/**
 * Tab that pays with Google Pay. The resulting nonce arrives through PaymentMethodFragment.
 */
public class GooglePayPaymentTab extends PaymentTabFragment<GooglePayPaymentInfo> implements PaymentMethodFragment.NonceListener {
    @BindView(R.id.payment_method_details_container)
    View paymentDetails;

    public static GooglePayPaymentTab newInstance(GooglePayPaymentInfo paymentInfo) {
        GooglePayPaymentTab fragment = new GooglePayPaymentTab();

        Bundle args = new Bundle();
        args.putParcelable("PAYMENT_INFO_KEY", paymentInfo);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Attached in onCreate so the later findFragment calls in onResume, clicks and submit can
        // reach the helper.
        PaymentMethodFragment.attachTo(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_payment_pay_with_gpay, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after the base binding so paymentDetails is set; a nonce already present in the
        // arguments is shown at once.
        updatePaymentDetails();
    }

    @Override
    public void onResume() {
        super.onResume();
        PaymentMethodFragment.findFragment(this).registerListener((Object) this);
    }

    @Override
    public void onPause() {
        super.onPause();
        PaymentMethodFragment.findFragment(this).clearListeners();
    }


    private void updatePaymentDetails() {
        // The row only displays the chosen method; clicks go to the change_form view that the
        // binding class wires to onChangeClick.
        paymentDetails.setClickable(false);

        if (paymentInfo.nonce != null) {
            paymentDetails.setVisibility(View.VISIBLE);
            // Reuses the adapter's row holder on the details container, filling it with the same
            // fields a list row shows.
            PaymentsAdapter.PaymentViewHolder viewHolder = new PaymentsAdapter.PaymentViewHolder(paymentDetails);
            viewHolder.bindData(paymentInfo);
        } else {
            paymentDetails.setVisibility(View.GONE);
        }
    }

    @OnClick
    void onChangeClick() {
        PaymentMethodFragment.findFragment(this).requestGooglePayment(formatTotal());
    }

    @Override
    public final void submit() {
        // With no nonce yet, submit only starts the Google Pay flow; the choice is reported later
        // from onNonceCreated.
        if (paymentInfo.nonce == null) {
            PaymentMethodFragment.findFragment(this).requestGooglePayment(formatTotal());
        } else {
            // Passes true here, while onNonceCreated passes false for the same paymentInfo.
            listener.onPaymentChosen(paymentInfo, true);
        }
    }

    private static String formatTotal() {
        // The amount due comes from DataStore, using the current order's payment and amount and
        // the session account balance as a float.
        float totalAmount = DataStore.calculateAmountToPay(Order.getCurrent().payment, Order.getCurrent().amount, MathUtils.toFloat(UserSession.getCurrent().account.balance));
        // Locale.UK gives a dot decimal separator whatever the device locale; for example 12.5
        // becomes "12.50" and 3.456 becomes "3.46".
        return String.format(Locale.UK, "%.2f", totalAmount);
    }


    @Override
    public final void onNonceCreated(@Nullable Integer integer, PaymentMethodNonce paymentMethodNonce) {
        // Both casts throw ClassCastException if a nonce of another type arrives; the nonce is
        // stored before it is set on paymentInfo.
        new GooglePayNonceStore().saveNonce(getContext(), (GooglePaymentCardNonce) paymentMethodNonce);

        paymentInfo.setNonce((GooglePaymentCardNonce) paymentMethodNonce);
        // Reported with false; the details row is then redrawn so the new nonce shows.
        listener.onPaymentChosen(paymentInfo, false);

        updatePaymentDetails();
    }
}
