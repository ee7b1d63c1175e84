/*
 * Links NewPaymentFragment's recycler view to the payment_list_recycler_view view and clears it on
 * unbind; the fragment binds in onCreateView and unbinds in onDestroyView.
 */
package com.raldador.screen.checkout.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ViewFinder;

public class NewPaymentFragment_ViewBinding implements Unbinder {
    private NewPaymentFragment target;

    public NewPaymentFragment_ViewBinding(NewPaymentFragment target, View source) {
        this.target = target;

        target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.payment_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        NewPaymentFragment t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind throws instead of repeating.
        this.target = null;

        t.recyclerView = null;
    }
}
