/*
 * Payment adapter for credit cards: it only creates a CardViewHolder per row, leaving inflation,
 * binding calls and delete clicks to PaymentAdapter.
 */
package com.raldador.screen.payment;

import android.content.Context;
import android.view.View;

import java.util.List;

import unnamed.CreditCard;

public final class CardAdapter extends PaymentAdapter<CreditCard, CardViewHolder> {

    public CardAdapter(Context context, List<CreditCard> payments) {
        super(context, payments);
    }

    @Override
    final CardViewHolder newHolderInstance(View view) {
        return new CardViewHolder(view);
    }
}
