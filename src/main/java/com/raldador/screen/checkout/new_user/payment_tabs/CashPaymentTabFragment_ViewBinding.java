/*
 * Links the cash tab's balance label to its view on top of the base tab's image and description
 * links, and clears all of them on unbind.
 */
package com.raldador.screen.checkout.new_user.payment_tabs;

import android.view.View;

import com.raldador.R;

import unnamed.ViewFinder;

public class CashPaymentTabFragment_ViewBinding extends PaymentTabFragment_ViewBinding {
    private CashPaymentTabFragment target;

    public CashPaymentTabFragment_ViewBinding(CashPaymentTabFragment target, View source) {
        // The base links are made first, so the parent fields are set before this class adds its
        // own.
        super(target, source);

        this.target = target;

        target.cashAccBalance = ViewFinder.findRequiredView(source, R.id.account_balance_label_password, "field 'cashAccBalance'");
    }

    @Override
    public final void unbind() {
        CashPaymentTabFragment t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing makes a second unbind throw instead of clearing twice.
        this.target = null;

        t.cashAccBalance = null;

        super.unbind();
    }
}
