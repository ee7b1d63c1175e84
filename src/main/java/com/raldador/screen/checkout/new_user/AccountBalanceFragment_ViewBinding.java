/*
 * Fills the three TextView fields of AccountBalanceFragment by looking each one up by id and type
 * in the inflated view. The description string names the field for lookup messages. unbind nulls
 * the fields and drops the target.
 */
package com.raldador.screen.checkout.new_user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ViewFinder;

public class AccountBalanceFragment_ViewBinding implements Unbinder {
    private AccountBalanceFragment target;

    public AccountBalanceFragment_ViewBinding(AccountBalanceFragment target, View source) {
        this.target = target;

        target.accBalanceValue = ViewFinder.findView(source, R.id.account_balance_value, "field 'accBalanceValue'", TextView.class);
        target.orderValue = ViewFinder.findView(source, R.id.order_total_value, "field 'orderValue'", TextView.class);
        target.accBalanceDescription = ViewFinder.findView(source, R.id.account_balance_description, "field 'accBalanceDescription'", TextView.class);
    }

    @Override
    public final void unbind() {
        AccountBalanceFragment target = this.target;
        // The target is cleared on the first unbind, so any second call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accBalanceValue = null;
        target.orderValue = null;
        target.accBalanceDescription = null;
    }
}
