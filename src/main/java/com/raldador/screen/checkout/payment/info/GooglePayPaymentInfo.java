/*
 * Google Pay entry that holds a Braintree Google Pay nonce once one is supplied. Its subtitle and
 * order details come from that nonce, and the nonce is written to the parcel after the base
 * fields.
 */
package com.raldador.screen.checkout.payment.info;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.braintreepayments.api.models.GooglePaymentCardNonce;

import unnamed.CardDetailsFactory;
import unnamed.ColorResolver;
import unnamed.PaymentMethods2;

public class GooglePayPaymentInfo extends NativeBraintreePaymentInfo<GooglePaymentCardNonce> {

    public static final Parcelable.Creator<GooglePayPaymentInfo> CREATOR = new Parcelable.Creator<GooglePayPaymentInfo>() {
        @Override
        public final GooglePayPaymentInfo createFromParcel(Parcel parcel) {
            return new GooglePayPaymentInfo(parcel);
        }

        @Override
        public final GooglePayPaymentInfo[] newArray(int size) {
            return new GooglePayPaymentInfo[size];
        }
    };

    /**
     * The nonce is null until setNonce is called, so isReady reports false until then.
     */
    public GooglePayPaymentInfo(Context context) {
        this.paymentType = PaymentMethods2.PaymentType.GOOGLE_PAY;
        this.title = context.getString(2131296787);
    }

    private GooglePayPaymentInfo(Parcel parcel) {
        super(parcel);
        // Read order must match writeToParcel: base fields first, then the nonce.
        nonce = parcel.readParcelable(GooglePaymentCardNonce.class.getClassLoader());
    }

    @Override
    public final void setNonce(GooglePaymentCardNonce nonce) {
        super.setNonce(nonce);
        // A null nonce clears the field but keeps the previous subtitle.
        if (nonce != null) {
            this.subtitle = CardDetailsFactory.googlePayDetails(nonce).description;
        }
    }

    @Override
    public final void applyTo(PaymentMethods2 paymentMethods) {
        super.applyTo(paymentMethods);
        // Runs after the base applyTo, so these details replace any set earlier.
        paymentMethods.details = CardDetailsFactory.googlePayDetails(nonce);
    }

    @Override
    public final Drawable getIcon(Context context) {
        return ColorResolver.getDrawable(context, 2130837864);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.nonce, i);
    }
}
