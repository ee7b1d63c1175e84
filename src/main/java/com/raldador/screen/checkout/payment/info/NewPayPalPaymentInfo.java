/*
 * Entry for a newly linked PayPal account: a fixed title, the account email as subtitle once a
 * nonce is set, and the email and PayPal details copied onto the order when the entry is applied.
 * The nonce is parcelled after the base fields.
 */
package com.raldador.screen.checkout.payment.info;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.braintreepayments.api.models.PayPalAccountNonce;

import unnamed.CardDetailsFactory;
import unnamed.ColorResolver;
import unnamed.PaymentMethods2;

public class NewPayPalPaymentInfo extends NativeBraintreePaymentInfo<PayPalAccountNonce> {
    public static final Parcelable.Creator<NewPayPalPaymentInfo> CREATOR = new Parcelable.Creator<NewPayPalPaymentInfo>() {

        @Override
        public NewPayPalPaymentInfo createFromParcel(Parcel parcel) {
            return new NewPayPalPaymentInfo(parcel);
        }

        @Override
        public NewPayPalPaymentInfo[] newArray(int i) {
            return new NewPayPalPaymentInfo[i];
        }
    };

    public NewPayPalPaymentInfo(Context context) {
        this.paymentType = PaymentMethods2.PaymentType.PAY_PAL;
        this.title = context.getString(2131296985);
    }

    @Override
    public final void setNonce(PayPalAccountNonce payPalAccountNonce) {
        super.setNonce(payPalAccountNonce);
        // A non-empty email becomes the subtitle and an empty one clears it; a null nonce leaves
        // the subtitle as it was.
        if (this.nonce != null) {
            String value = ((PayPalAccountNonce) this.nonce).getEmail();
            if (!TextUtils.isEmpty(value)) {
                this.subtitle = value;
            } else {
                this.subtitle = null;
            }
        }
    }

    @Override
    public final void applyTo(PaymentMethods2 paymentMethods) {
        super.applyTo(paymentMethods);
        if (this.nonce != null) {
            // Set after the base applyTo has cleared payPalEmail, so only an entry with a nonce
            // carries an email.
            paymentMethods.payPalEmail = ((PayPalAccountNonce) this.nonce).getEmail();
        }
        // Details are rebuilt even when no nonce is set.
        paymentMethods.details = CardDetailsFactory.paypalDetails((PayPalAccountNonce) this.nonce);
    }

    @Override
    public final Drawable getIcon(Context context) {
        return ColorResolver.getDrawable(context, 2130837857);
    }

    private NewPayPalPaymentInfo(Parcel parcel) {
        super(parcel);
        // Read order must match writeToParcel: base fields first, then the nonce.
        this.nonce = (PayPalAccountNonce) parcel.readParcelable(PayPalAccountNonce.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.nonce, i);
    }
}
