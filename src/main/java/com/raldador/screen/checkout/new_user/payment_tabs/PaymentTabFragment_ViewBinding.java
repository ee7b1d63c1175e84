/*
 * Links the base tab's payment image and description fields to views in the inflated layout, and
 * clears them on unbind. The subclass bindings call this constructor first and this unbind last,
 * so each tab layout is searched for both ids.
 */
package com.raldador.screen.checkout.new_user.payment_tabs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ViewFinder;

public class PaymentTabFragment_ViewBinding implements Unbinder {
    private PaymentTabFragment target;

    public PaymentTabFragment_ViewBinding(PaymentTabFragment target, View source) {
        this.target = target;

        target.paymentImageView = ViewFinder.findRequiredViewAsType(source, R.id.payment_image, "field 'paymentImageView'", ImageView.class);
        target.descriptionTextView = ViewFinder.findRequiredViewAsType(source, R.id.payment_description, "field 'descriptionTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        PaymentTabFragment t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing makes a second unbind throw instead of repeating.
        this.target = null;

        t.paymentImageView = null;
        t.descriptionTextView = null;
    }
}
