package com.raldador.screen.payment;

import android.content.Context;
import android.view.View;

import java.util.List;

import unnamed.PayPalNonceInfo;

/**
 * The payment list adapter for PayPal entries, with rows built as PayPalViewHolder.
 */
public final class PayPalAdapter extends PaymentAdapter<PayPalNonceInfo, PayPalViewHolder> {

    public PayPalAdapter(Context ctx, List<PayPalNonceInfo> payments) {
        super(ctx, payments);
    }

    @Override
    final PayPalViewHolder newHolderInstance(View view) {
        return new PayPalViewHolder(view);
    }
}
