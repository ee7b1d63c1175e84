/*
 * Fills a shared payment row for a credit card. The card type name resolves both the icon and the
 * display name shown with the last four digits, and the expiry month and year fill the secondary
 * line, which is made visible.
 */
package com.raldador.screen.payment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import unnamed.CardIcons;
import unnamed.CardType;
import unnamed.CreditCard;

final class CardViewHolder extends PaymentViewHolder<CreditCard> {

    CardViewHolder(View view) {
        super(view);
    }

    @Override
    final void bind(CreditCard payment) {
        Context context = getContext();

        icon.setImageDrawable(
                CardIcons.cardIcon(context, CardType.fromName(payment.cardType)
                ));

        title.setText(context.getString(
                2131297027,
                CardType.fromName(payment.cardType).displayName,
                payment.lastFourDigits
        ));

        secondaryTitle.setText(context.getString(2131296596,
                payment.expirationMonth,
                payment.expirationYear
        ));
        secondaryTitle.setVisibility(View.VISIBLE);

        // The delete button appears only for a card with a non-empty token.
        deleteButton.setVisibility(TextUtils.isEmpty(payment.getToken()) ? View.GONE : View.VISIBLE);
    }
}
