/*
 * Payment entry for cash, with a title and description from string resources, no subtitle, and
 * otherwise the base class behaviour, including isReady being false.
 */
package com.raldador.screen.checkout.payment.info;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PaymentMethods2;

public class CashPaymentInfo extends PaymentInfo {
    public static final Parcelable.Creator<CashPaymentInfo> CREATOR = new Parcelable.Creator<CashPaymentInfo>() {

        @Override
        public CashPaymentInfo createFromParcel(Parcel parcel) {
            return new CashPaymentInfo(parcel);
        }

        @Override
        public CashPaymentInfo[] newArray(int i) {
            return new CashPaymentInfo[i];
        }
    };

    /**
     * Sets description, which is left unset for the other entry types.
     */
    public CashPaymentInfo(Context context) {
        this.paymentType = PaymentMethods2.PaymentType.CASH;
        this.title = context.getString(2131296623);
        this.description = context.getString(2131296624);
    }

    private CashPaymentInfo(Parcel parcel) {
        super(parcel);
    }
}
