/*
 * Entry for a newly entered card. Before a card nonce exists it shows a generic title, no subtitle
 * and a tinted generic icon. Once a nonce is set, the title shows the card type, the subtitle
 * shows the last digits and the icon matches the card type. The save flag is parcelled and copied
 * with the nonce and fills storeInVault.
 */
package com.raldador.screen.checkout.payment.info;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.braintreepayments.api.models.CardNonce;
import com.zendesk.belvedere.R;

import java.util.Locale;

import unnamed.CardDetailsFactory;
import unnamed.CardIcons;
import unnamed.CardType;
import unnamed.PaymentMethods2;
import unnamed.ThemeUtils;

public class NewCardPaymentInfo extends NativeBraintreePaymentInfo<CardNonce> {
    public static final Parcelable.Creator<NewCardPaymentInfo> CREATOR = new Parcelable.Creator<NewCardPaymentInfo>() {

        @Override
        public NewCardPaymentInfo createFromParcel(Parcel parcel) {
            return new NewCardPaymentInfo(parcel);
        }

        @Override
        public NewCardPaymentInfo[] newArray(int i) {
            return new NewCardPaymentInfo[i];
        }
    };
    /**
     * Passed to the order as storeInVault when this entry is applied.
     */
    public boolean saveCard;

    public NewCardPaymentInfo(Context context) {
        this.paymentType = PaymentMethods2.PaymentType.ONLINE;
        // With no nonce yet, this sets the generic title and a null subtitle.
        refreshLabels(context);
    }

    @Override
    public final Drawable getIcon(Context context) {
        return this.nonce == null ? ThemeUtils.tintDrawable(context, 2130837623, ThemeUtils.getThemeColorOr(context, R.attr.colorControlNormal, -16777216)) : CardIcons.cardIcon(context, CardType.fromName(((CardNonce) this.nonce).getCardType()));
    }

    @Override
    public final void applyTo(PaymentMethods2 paymentMethods) {
        super.applyTo(paymentMethods);
        // Overwrites the details set by the base applyTo with card details built from the nonce.
        paymentMethods.details = CardDetailsFactory.cardDetails((CardNonce) this.nonce, null);
        paymentMethods.storeInVault = this.saveCard;
    }

    @Override
    public final void copyFrom(Context context, PaymentInfo paymentInfo) {
        // The superclass copies the nonce and calls refreshLabels first, so labels are rebuilt
        // before the flag is copied.
        super.copyFrom(context, paymentInfo);
        this.saveCard = ((NewCardPaymentInfo) paymentInfo).saveCard;
    }

    @Override
    public final void refreshLabels(Context context) {
        super.refreshLabels(context);
        if (this.nonce != null) {
            this.title = ((CardNonce) this.nonce).getCardType();
        } else {
            this.title = context.getString(2131296619);
        }
        if (this.nonce != null) {
            String lastDigits = ((CardNonce) this.nonce).getLastTwo();
            String string = context.getString(2131296621);
            // The last two digits fill the template's placeholder, for example "42"; the UK locale
            // keeps the formatting independent of the device locale.
            this.subtitle = String.format(Locale.UK, string, lastDigits);
            return;
        }
        this.subtitle = null;
    }

    private NewCardPaymentInfo(Parcel parcel) {
        super(parcel);
        // Read order must match writeToParcel: base fields, then the save flag as one byte, then
        // the nonce.
        this.saveCard = parcel.readByte() != 0;
        this.nonce = (CardNonce) parcel.readParcelable(CardNonce.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeByte(this.saveCard ? (byte) 1 : 0);
        parcel.writeParcelable(this.nonce, i);
    }
}
