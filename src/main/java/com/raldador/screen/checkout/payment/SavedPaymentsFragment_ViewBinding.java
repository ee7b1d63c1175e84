/*
 * Looks up the fragment's list view and update-order button in an inflated view, sends clicks on
 * the button to onUpdateOrderButtonClick, and unbind clears those references and the listener
 * again.
 */
package com.raldador.screen.checkout.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class SavedPaymentsFragment_ViewBinding implements Unbinder {
    private SavedPaymentsFragment target;
    private View boundView;

    /**
     * The description strings appear only in the error raised when a required view is missing.
     */
    public SavedPaymentsFragment_ViewBinding(SavedPaymentsFragment target, View view) {
        this.target = target;
        target.recyclerView = ViewFinder.findRequiredViewAsType(view, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.updateOrderButton = ViewFinder.findRequiredView(view, R.id.button_update_order, "field 'updateOrderButton' and method 'onUpdateOrderButtonClick'");
        boundView = target.updateOrderButton;
        this.boundView.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onUpdateOrderButtonClick();
            }
        });
    }

    @Override
    public final void unbind() {
        SavedPaymentsFragment target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.updateOrderButton = null;

        // Removing the listener stops the button from keeping the fragment reachable after
        // unbinding.
        this.boundView.setOnClickListener(null);
        this.boundView = null;
    }
}
