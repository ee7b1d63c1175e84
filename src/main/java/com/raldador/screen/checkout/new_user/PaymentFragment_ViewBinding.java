/*
 * Connects PaymentFragment's view fields to views found by id in the inflated layout and routes
 * clicks to it. The constructor fails fast through ButterKnife's Utils when a required view is
 * missing or of the wrong type. The add-voucher button and the order voucher text both call
 * onAddVoucherClick. unbind nulls the fields and removes the listeners, and may run only once.
 */
package com.raldador.screen.checkout.new_user;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private PaymentFragment target;

    private View addVoucherView;

    private View orderVoucherView;

    public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
        this.target = target;
        target.paymentTabsLayout = Utils.findRequiredViewAsType(source, 2131755856, "field 'paymentTabsLayout'", TabLayout.class);
        View view = Utils.findRequiredView(source, 2131756193, "field 'addVoucherButton' and method 'onAddVoucherClick'");
        target.addVoucherButton = Utils.castView(view, 2131756193, "field 'addVoucherButton'", TextView.class);
        this.addVoucherView = view;
        // The debouncing listener drops a repeated click arriving in quick succession, so one tap
        // opens voucher input once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onAddVoucherClick();
            }
        });
        // Clicking the order voucher text opens the same voucher input as the add button.
        view = Utils.findRequiredView(source, 2131756195, "field 'orderVoucherTextView' and method 'onAddVoucherClick'");
        target.orderVoucherTextView = Utils.castView(view, 2131756195, "field 'orderVoucherTextView'", TextView.class);
        this.orderVoucherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onAddVoucherClick();
            }
        });
        target.inactiveVoucherTextView = Utils.findRequiredViewAsType(source, 2131756194, "field 'inactiveVoucherTextView'", TextView.class);
    }

    @Override
    public final void unbind() {
        PaymentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.paymentTabsLayout = null;
        target.addVoucherButton = null;
        target.orderVoucherTextView = null;
        target.inactiveVoucherTextView = null;
        // The kept views drop their listeners so they no longer hold the fragment.
        this.addVoucherView.setOnClickListener(null);
        this.addVoucherView = null;
        this.orderVoucherView.setOnClickListener(null);
        this.orderVoucherView = null;
    }
}
