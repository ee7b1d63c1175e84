/*
 * Connects a CheckoutButtonFragment to its inflated root: it fills the fragment's three view
 * fields and routes clicks on the checkout button view to onCheckoutClicked through a debouncing
 * listener. unbind nulls those fields, detaches the listener, and may run only once.
 */
package com.raldador.screen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldador.R;

public class CheckoutButtonFragment_ViewBinding implements Unbinder {
    private CheckoutButtonFragment target;
    private View checkoutView;

    public CheckoutButtonFragment_ViewBinding(CheckoutButtonFragment target, View view) {
        this.target = target;

        // The description text is required and its lookup throws if missing; the loading view and
        // amount may be absent and are then left null.
        target.buttonTextView = Utils.findRequiredViewAsType(view, R.id.checkout_button_description, "field 'buttonTextView'", TextView.class);
        target.amountLoadingView = view.findViewById(R.id.checkout_amount_loading);
        target.amountTextView = Utils.findOptionalViewAsType(view, R.id.checkout_amount, "field 'amountTextView'", TextView.class);

        checkoutView = Utils.findRequiredView(view, R.id.checkout_button_view, "method 'onCheckoutClicked'");
        // The debouncing listener drops rapid repeat taps.
        checkoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.onCheckoutClicked();
            }
        });
    }

    @Override
    public final void unbind() {
        CheckoutButtonFragment target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonTextView = null;
        target.amountLoadingView = null;
        target.amountTextView = null;

        checkoutView.setOnClickListener(null);
        checkoutView = null;
    }
}
