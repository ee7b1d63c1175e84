/*
 * Base for entries backed by a nonce created on the device. An entry is ready only once a nonce is
 * set. Applying it to an order passes the nonce string as new details. copyFrom carries the nonce
 * over from another entry of the same class and then refreshes the labels.
 */
package com.raldador.screen.checkout.payment.info;

import android.content.Context;
import android.os.Parcel;

import com.braintreepayments.api.models.PaymentMethodNonce;

import unnamed.PaymentMethods2;

public abstract class NativeBraintreePaymentInfo<T extends PaymentMethodNonce> extends PaymentInfo {
    public T nonce;

    NativeBraintreePaymentInfo() {
    }

    NativeBraintreePaymentInfo(Parcel parcel) {
        super(parcel);
    }

    public void setNonce(T t) {
        this.nonce = t;
    }

    /**
     * Ready exactly when a nonce is present.
     */
    @Override
    public final boolean isReady() {
        return this.nonce != null;
    }

    @Override
    public void applyTo(PaymentMethods2 paymentMethods) {
        super.applyTo(paymentMethods);
        // The base class first resets every detail field; the nonce string is then set as the new
        // details.
        if (this.nonce != null) {
            paymentMethods.setNewDetails(this.nonce.getNonce(), null);
        }
    }

    @Override
    public void copyFrom(Context context, PaymentInfo paymentInfo) {
        super.copyFrom(context, paymentInfo);
        // The base check has already rejected null and objects whose class does not match this
        // one.
        PaymentMethodNonce t = ((NativeBraintreePaymentInfo) paymentInfo).nonce;
        // A null nonce on the source keeps this entry's current nonce.
        if (t != null) {
            setNonce((T) t);
        }
        // Labels are rebuilt even when no nonce was copied.
        refreshLabels(context);
    }
}
