/*
 * Base for entries built from a payment method saved on the account. Applying it to an order
 * passes that method's token and mapped details as saved details. copyFrom fills in a missing
 * token from another entry of the same class.
 */
package com.raldador.screen.checkout.payment.info;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import unnamed.PaymentMethod;
import unnamed.PaymentMethods2;
import unnamed.SelectionMapper;

public abstract class SavedBraintreePaymentInfo<T extends PaymentMethod> extends PaymentInfo {
    public T nonce;

    /**
     * Entries built this way start with the saved method already set.
     */
    SavedBraintreePaymentInfo(T t) {
        this.nonce = t;
    }

    /**
     * Only the base fields are read from the parcel; the saved method stays null unless a subclass
     * restores it.
     */
    SavedBraintreePaymentInfo(Parcel parcel) {
        super(parcel);
    }

    @Override
    public final void applyTo(PaymentMethods2 paymentMethods) {
        super.applyTo(paymentMethods);
        // Without a saved method, the order keeps only the cleared fields set by the base applyTo.
        if (this.nonce != null) {
            PaymentMethods2.PaymentDetails details = SelectionMapper.toPaymentDetails((PaymentMethod) this.nonce);
            paymentMethods.setSavedDetails(((PaymentMethod) this.nonce).getToken(), details);
        }
    }

    @Override
    public final void copyFrom(Context context, PaymentInfo paymentInfo) {
        super.copyFrom(context, paymentInfo);
        String token = ((SavedBraintreePaymentInfo) paymentInfo).nonce.getToken();
        // A token is copied only when this entry has none and the source has one; an existing
        // token is never overwritten. Both entries need a non-null saved method here.
        if (TextUtils.isEmpty(this.nonce.getToken()) && !TextUtils.isEmpty(token)) {
            this.nonce.setToken(token);
        }
    }
}
