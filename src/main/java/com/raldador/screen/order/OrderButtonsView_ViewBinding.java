/*
 * Wires an OrderButtonsView to its inflated layout. It stores the home spacer and four buttons on
 * the view's fields and routes clicks on the cancel, pre-order and add-to-basket buttons to the
 * view's handlers. The three clickable views are also kept here so unbind can detach their
 * listeners after it nulls the view's fields.
 */
package com.raldador.screen.order;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;

import com.raldador.R;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class OrderButtonsView_ViewBinding implements Unbinder {
    private OrderButtonsView target;
    /**
     * These hold the same views as the target's button fields, so unbind can still reach them
     * after those fields are set to null.
     */
    private View cancelOrderView;
    private View preOrderView;
    private View addToBasketView;

    public OrderButtonsView_ViewBinding(final OrderButtonsView target, View source) {
        this.target = target;
        target.homeButtonSpace = ViewFinder.findRequiredView(source, R.id.home_buttons_space, "field 'homeButtonSpace'");
        final View findRequiredView = ViewFinder.findRequiredView(source, R.id.cancel_order, "field 'cancelOrderButton' and method 'onCancelOrderClicked'");
        // Each clickable button is found once as a plain View, then cast to AppCompatButton for
        // the field. The description names both the field and the method for ViewFinder's
        // messages.
        target.cancelOrderButton = ViewFinder.castView(findRequiredView, R.id.cancel_order, "field 'cancelOrderButton'", AppCompatButton.class);
        cancelOrderView = findRequiredView;
        // doClick passes each click to the view's handler, which then calls the Listener.
        findRequiredView.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View v) {
                target.onCancelOrderClicked();
            }
        });

        final View findRequiredView2 = ViewFinder.findRequiredView(source, R.id.pre_order_again, "field 'preOrderButton' and method 'onPreorderClicked'");
        target.preOrderButton = ViewFinder.castView(findRequiredView2, R.id.pre_order_again, "field 'preOrderButton'", AppCompatButton.class);
        preOrderView = findRequiredView2;
        findRequiredView2.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View v) {
                target.onPreorderClicked();
            }
        });

        final View findRequiredView3 = ViewFinder.findRequiredView(source, R.id.add_to_basket, "field 'addToBasketButton' and method 'onAddToBasketClicked'");
        target.addToBasketButton = ViewFinder.castView(findRequiredView3, R.id.add_to_basket, "field 'addToBasketButton'", AppCompatButton.class);
        addToBasketView = findRequiredView3;
        findRequiredView3.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View v) {
                target.onAddToBasketClicked();
            }
        });

        // No click listener is set here; taps on this button are handled by the subscription made
        // in the view's constructor.
        target.restClosedButton = ViewFinder.findRequiredViewAsType(source, R.id.rest_closed, "field 'restClosedButton'", AppCompatButton.class);
    }

    @Override
    public final void unbind() {
        final OrderButtonsView orderButtonsView = target;
        // Throws on a repeated unbind before any field is touched.
        if (orderButtonsView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        orderButtonsView.homeButtonSpace = null;
        orderButtonsView.cancelOrderButton = null;
        orderButtonsView.preOrderButton = null;
        orderButtonsView.addToBasketButton = null;
        orderButtonsView.restClosedButton = null;
        // Listeners are removed after the fields are nulled, using the views this binding kept.
        cancelOrderView.setOnClickListener(null);
        cancelOrderView = null;
        preOrderView.setOnClickListener(null);
        preOrderView = null;
        addToBasketView.setOnClickListener(null);
        addToBasketView = null;
    }
}
