/*
 * Wraps a saved PayPal account as a selectable payment option of type PAY_PAL. It shows the PayPal
 * logo, a fixed PayPal title and the account email as subtitle. It parcels the same way as the
 * saved-card variant: base fields first, then the account as a Serializable.
 */
package com.raldador.screen.checkout.payment.info;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.raldador.R;

import unnamed.ColorResolver;
import unnamed.PaymentMethods2;
import unnamed.PaypalAccount;

public class SavedPayPalPaymentInfo extends SavedBraintreePaymentInfo<PaypalAccount> {

    public static final Parcelable.Creator<SavedPayPalPaymentInfo> CREATOR = new Parcelable.Creator<SavedPayPalPaymentInfo>() {
        @Override
        public SavedPayPalPaymentInfo createFromParcel(Parcel parcel) {
            return new SavedPayPalPaymentInfo(parcel);
        }

        @Override
        public SavedPayPalPaymentInfo[] newArray(int size) {
            return new SavedPayPalPaymentInfo[size];
        }
    };

    public SavedPayPalPaymentInfo(Context context, PaypalAccount nonce) {
        super(nonce);
        paymentType = PaymentMethods2.PaymentType.PAY_PAL;
        // Runs after super(nonce) has stored the account, so nonce.email is available for the
        // subtitle.
        refreshLabels(context);
    }

    private SavedPayPalPaymentInfo(Parcel in) {
        super(in);
        // The read order mirrors writeToParcel, where the account is written after the base
        // fields.
        nonce = (PaypalAccount) in.readSerializable();
    }

    @Override
    public final Drawable getIcon(Context context) {
        return ColorResolver.getDrawable(context, R.drawable.ic_paypal_logo_primary_48px);
    }

    @Override
    public final void refreshLabels(Context context) {
        super.refreshLabels(context);
        title = context.getString(R.string.PayPal);
        subtitle = nonce.email;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after super.writeToParcel so the Parcel constructor can read the base fields
        // first and the account last.
        dest.writeSerializable(nonce);
    }
}
