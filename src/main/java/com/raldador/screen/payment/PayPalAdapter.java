/*
 * Payment adapter for PayPal accounts: it only creates a PayPalViewHolder per row, leaving
 * inflation, binding calls and delete clicks to PaymentAdapter.
 */
package com.raldador.screen.payment;

import android.content.Context;
import android.view.View;

import java.util.List;

import unnamed.PaypalAccount;

public final class PayPalAdapter extends PaymentAdapter<PaypalAccount, PayPalViewHolder> {

    public PayPalAdapter(Context ctx, List<PaypalAccount> payments) {
        super(ctx, payments);
    }

    @Override
    final PayPalViewHolder newHolderInstance(View view) {
        return new PayPalViewHolder(view);
    }
}
