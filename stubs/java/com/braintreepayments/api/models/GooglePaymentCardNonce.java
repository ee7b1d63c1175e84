// Stand-in for the nonce of Braintree's Google Pay module (google-payment is not served): the
// card that Google Pay would hand over. Google Pay never answers ready here, so none is made by
// a payment; one comes back only from what the app stored.
package com.braintreepayments.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GooglePaymentCardNonce extends PaymentMethodNonce implements Parcelable {

    public static final Parcelable.Creator<GooglePaymentCardNonce> CREATOR = new Parcelable.Creator<GooglePaymentCardNonce>() {
        @Override
        public GooglePaymentCardNonce createFromParcel(Parcel in) {
            return new GooglePaymentCardNonce(in);
        }

        @Override
        public GooglePaymentCardNonce[] newArray(int size) {
            return new GooglePaymentCardNonce[size];
        }
    };

    private String cardType;
    private String lastTwo;

    public GooglePaymentCardNonce() {
    }

    protected GooglePaymentCardNonce(Parcel in) {
        super(in);
        cardType = in.readString();
        lastTwo = in.readString();
    }

    @Override
    public String getTypeLabel() {
        return "Google Pay";
    }

    public String getCardType() {
        return cardType;
    }

    public String getLastTwo() {
        return lastTwo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(cardType);
        dest.writeString(lastTwo);
    }
}
