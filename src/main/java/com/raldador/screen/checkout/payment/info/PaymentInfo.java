/*
 * Common base for every payment entry in the list: type, title, subtitle and description,
 * parcelling of those four fields, and defaults that subclasses override. By default an entry has
 * no icon, is never ready and does nothing on refreshLabels. applyTo resets the order's payment
 * fields so a subclass only adds its own, and copyFrom checks that the source's class matches
 * before a subclass copies any state.
 */
package com.raldador.screen.checkout.payment.info;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PaymentMethods2;

public abstract class PaymentInfo implements Parcelable {
    public PaymentMethods2.PaymentType paymentType;
    protected String title;
    protected String subtitle;
    protected String description;

    public PaymentInfo() {
    }

    protected PaymentInfo(Parcel parcel) {
        // Field order must match writeToParcel; the type is read back through fromString from its
        // toString form.
        this.paymentType = PaymentMethods2.PaymentType.fromString(parcel.readString());
        this.title = parcel.readString();
        this.subtitle = parcel.readString();
        this.description = parcel.readString();
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getDescription() {
        return this.description;
    }

    public Drawable getIcon(Context context) {
        return null;
    }

    public void refreshLabels(Context context) {
    }

    public boolean isReady() {
        return false;
    }

    /**
     * Clears the token, saved details, new details and PayPal email, so values left by a
     * previously applied entry never carry over; a null argument throws with a message.
     */
    public void applyTo(PaymentMethods2 paymentMethods) throws NullPointerException {
        if (paymentMethods != null) {
            paymentMethods.type = this.paymentType;
            paymentMethods.paymentToken = null;
            paymentMethods.setSavedDetails(null, null);
            paymentMethods.setNewDetails(null, null);
            paymentMethods.payPalEmail = null;
            return;
        }
        throw new NullPointerException("Payment object cannot be null");
    }

    public void copyFrom(Context context, PaymentInfo paymentInfo) throws IllegalArgumentException {
        // Requires a non-null source and that this object is an instance of the source's class;
        // for example, passing a card entry to a Google Pay entry throws.
        if (paymentInfo == null || !paymentInfo.getClass().isInstance(this)) {
            throw new IllegalArgumentException("reference object cannot be null or different instance than: " + getClass().getSimpleName());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // paymentType must be set before parcelling, because toString is called on it.
        parcel.writeString(this.paymentType.toString());
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.description);
    }
}
