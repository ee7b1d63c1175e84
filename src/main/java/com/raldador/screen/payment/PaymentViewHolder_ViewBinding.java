/*
 * Finds the four payment row views by id in the row view, each required, and assigns them to the
 * holder's fields. Icon, title and secondary title are cast to their widget types, while the
 * delete button stays a plain View. unbind nulls all four and its own target, so a second unbind
 * throws IllegalStateException.
 */
package com.raldador.screen.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.appboy.ui.R;

import unnamed.ViewFinder;

public class PaymentViewHolder_ViewBinding implements Unbinder {
    private PaymentViewHolder target;

    public PaymentViewHolder_ViewBinding(PaymentViewHolder target, View source) {
        this.target = target;

        target.icon = ViewFinder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = ViewFinder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.secondaryTitle = ViewFinder.findRequiredViewAsType(source, R.id.secondary_title, "field 'secondaryTitle'", TextView.class);
        // No type is given here because deleteButton is declared as a View.
        target.deleteButton = ViewFinder.findRequiredView(source, R.id.payment_delete, "field 'deleteButton'");
    }

    @Override
    public final void unbind() {
        PaymentViewHolder fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            fragment.icon = null;
            fragment.title = null;
            fragment.secondaryTitle = null;
            fragment.deleteButton = null;
        }
    }
}
