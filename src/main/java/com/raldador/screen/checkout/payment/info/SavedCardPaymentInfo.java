/*
 * Wraps a saved Braintree CreditCard as a selectable payment option of type ONLINE. Its icon,
 * title and subtitle come from the card's type name and last four digits. Instances are passed
 * around as Parcelables: the base class writes its fields first, and the card object follows as a
 * Serializable.
 */
package com.raldador.screen.checkout.payment.info;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.raldador.R;

import java.util.Locale;

import unnamed.CardIcons;
import unnamed.CardType;
import unnamed.CreditCard;
import unnamed.PaymentMethods2;

public class SavedCardPaymentInfo extends SavedBraintreePaymentInfo<CreditCard> {

    /**
     * Android rebuilds instances through this creator, which hands the Parcel to the private
     * Parcel constructor.
     */
    public static final Parcelable.Creator<SavedCardPaymentInfo> CREATOR = new Parcelable.Creator<SavedCardPaymentInfo>() {
        @Override
        public SavedCardPaymentInfo createFromParcel(Parcel parcel) {
            return new SavedCardPaymentInfo(parcel);
        }

        @Override
        public SavedCardPaymentInfo[] newArray(int size) {
            return new SavedCardPaymentInfo[size];
        }
    };

    public SavedCardPaymentInfo(Context context, CreditCard nonce) {
        super(nonce);
        paymentType = PaymentMethods2.PaymentType.ONLINE;
        refreshLabels(context);
    }

    private SavedCardPaymentInfo(Parcel in) {
        super(in);
        // This must be read after super(in), because writeToParcel appends the card after the base
        // class's fields. Reordering either side breaks the read.
        nonce = (CreditCard) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeSerializable(nonce);
    }

    @Override
    public final Drawable getIcon(Context context) {
        // The card type is looked up from the name stored on the card, and the icon is chosen from
        // that type.
        CardType type = CardType.fromName(nonce.cardType);
        return CardIcons.cardIcon(context, type);
    }

    @Override
    public final void refreshLabels(Context context) {
        super.refreshLabels(context);
        title = CardType.fromName(nonce.cardType).displayName;
        // The last four digits are filled into the localized "ending in" string resource used as
        // the format template.
        subtitle = String.format(Locale.UK, context.getString(R.string.Ending_in_XXXX), nonce.lastFourDigits);
    }
}
