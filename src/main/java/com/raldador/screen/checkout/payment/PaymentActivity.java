/*
 * Activity that hosts the payment flow. It picks the first screen from the current order and
 * session, pushes later screens when checkout or a new card is requested, and applies the chosen
 * payment to the current order before starting checkout and closing.
 */
package com.raldador.screen.checkout.payment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.raldador.screen.checkout.payment.info.PaymentInfo;
import com.raldador.screen.checkout.payment.new_card.NewCardFragment;

import unnamed.BaseNavigationActivity;
import unnamed.CheckoutManager;
import unnamed.GooglePayChecker;
import unnamed.GooglePayPaymentsProvider;
import unnamed.Order;
import unnamed.PaymentProviderBase;
import unnamed.SavedPaymentsProvider;
import unnamed.SharedWaiterHelper;
import unnamed.UserSession;

public class PaymentActivity extends BaseNavigationActivity implements NewPaymentFragment.NewPaymentListener, SavedPaymentsFragment.PaymentSelectionListener {
    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), PaymentActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedWaiterHelper.attach(this);

        // Runs only with an empty back stack, so fragments already on the stack are not joined by
        // a second first screen.
        if (getBackStackDepth() <= 0) {
            UserSession currentSession = UserSession.getCurrent();
            Order currentOrder = Order.getCurrent();

            Fragment paymentFragment;
            // The checks run in order. A sufficient balance goes straight to NewPaymentFragment.
            // Otherwise, a visible Google Pay or any saved payment for the restaurant shows
            // SavedPaymentsFragment, and with neither it falls back to NewPaymentFragment. For
            // example, a low balance, no Google Pay and no saved payments give NewPaymentFragment.
            if (PaymentProviderBase.isBalanceSufficient(currentOrder, currentSession)) {
                paymentFragment = NewPaymentFragment.newInstance();
            } else {
                if (GooglePayPaymentsProvider.isGooglePayVisible(currentOrder, GooglePayChecker.instance)
                        || SavedPaymentsProvider.hasSavedPayments(currentOrder.restaurant, currentSession)) {
                    paymentFragment = SavedPaymentsFragment.newInstance();
                } else {
                    paymentFragment = NewPaymentFragment.newInstance();
                }
            }
            pushFragment(paymentFragment);
        }
    }

    @Override
    public final void onCheckoutRequested() {
        // Opens the add-method list on top of the current screen.
        pushFragment(NewPaymentFragment.newInstance());
    }

    @Override
    public final void openNewCard(PaymentInfo paymentProviderInfo) {
        pushFragment(NewCardFragment.newInstance(paymentProviderInfo));
    }

    @Override
    public final void onPaymentSelected(PaymentInfo paymentProviderInfo) {
        try {
            // A NullPointerException while applying is logged and ends the method here, so
            // checkout is not started and the activity stays open.
            paymentProviderInfo.applyTo(Order.getCurrent().payment);
        } catch (NullPointerException e) {
            Log.e("PaymentActivity", "Unable to apply the selected payment to the current order", e);
            return;
        }
        // Checkout runs only after the payment is on the order, and the activity then closes.
        CheckoutManager.getInstance().process((Object) null);
        finish();
    }
}
