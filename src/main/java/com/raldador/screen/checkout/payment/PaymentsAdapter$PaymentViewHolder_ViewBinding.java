/*
 * Links the five PaymentViewHolder fields, which are the image, name, label, description and
 * change button, to views in the row, and clears them on unbind. bindData writes to all five, so
 * they must be linked before it runs.
 */
package com.raldador.screen.checkout.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ViewFinder;

public class PaymentsAdapter$PaymentViewHolder_ViewBinding implements Unbinder {
    private PaymentsAdapter.PaymentViewHolder target;

    public PaymentsAdapter$PaymentViewHolder_ViewBinding(PaymentsAdapter.PaymentViewHolder target, View source) {
        this.target = target;

        target.image = ViewFinder.findRequiredViewAsType(source, R.id.payment_provider_image, "field 'image'", ImageView.class);
        target.name = ViewFinder.findRequiredViewAsType(source, R.id.payment_provider_name, "field 'name'", TextView.class);
        target.label = ViewFinder.findRequiredViewAsType(source, R.id.payment_provider_label, "field 'label'", TextView.class);
        target.description = ViewFinder.findRequiredViewAsType(source, R.id.payment_provider_description, "field 'description'", TextView.class);
        // change is a plain View because only its visibility and click listener are used.
        target.change = ViewFinder.findRequiredView(source, R.id.change_payment_provider, "field 'change'");
    }

    @Override
    public final void unbind() {
        PaymentsAdapter.PaymentViewHolder t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind throw.
        this.target = null;

        t.image = null;
        t.name = null;
        t.label = null;
        t.description = null;
        t.change = null;
    }
}
