/*
 * Links the Google Pay tab's details container and routes clicks on the change_form view to
 * onChangeClick, on top of the base tab links; unbind clears both and detaches the click listener.
 */
package com.raldador.screen.checkout.new_user.payment_tabs;

import android.view.View;

import com.raldador.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class GooglePayPaymentTab_ViewBinding extends PaymentTabFragment_ViewBinding {
    private GooglePayPaymentTab target;
    private View changeView;

    public GooglePayPaymentTab_ViewBinding(GooglePayPaymentTab target, View source) {
        super(target, source);

        this.target = target;

        target.paymentDetails = ViewFinder.findRequiredView(source, R.id.payment_method_details_container, "field 'paymentDetails'");
        View change = ViewFinder.findRequiredView(source, R.id.change_form, "method 'onChangeClick'");

        // The view is kept so that unbind can remove the click listener set on it.
        this.changeView = change;
        change.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View v) {
                target.onChangeClick();
            }
        });
    }

    @Override
    public final void unbind() {
        GooglePayPaymentTab t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing makes a repeated unbind throw.
        this.target = null;

        t.paymentDetails = null;
        // Detaching the listener stops a later click from calling into a tab whose views have been
        // released.
        this.changeView.setOnClickListener(null);
        this.changeView = null;

        super.unbind();
    }
}
