/*
 * Fills a payment row with a fixed icon and the account email; the delete button shows only for a
 * non-empty token.
 */
package com.raldador.screen.payment;

import android.text.TextUtils;
import android.view.View;

import unnamed.PaypalAccount;

final class PayPalViewHolder extends PaymentViewHolder<PaypalAccount> {

    PayPalViewHolder(View view) {
        super(view);
    }

    @Override
    final void bind(PaypalAccount payment) {
        icon.setImageResource(2130837857);

        title.setText(payment.email);

        deleteButton.setVisibility(!TextUtils.isEmpty(payment.getToken()) ? View.VISIBLE : View.GONE);
    }
}
