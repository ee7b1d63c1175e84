/*
 * Connects each field of OrderStatusView to a child of the given source view when constructed, and
 * clears those fields again in unbind. Ten views are fetched with requireViewAsType. Two,
 * refundPolicyLink and cancelButton, are fetched with optionalViewAsType, matching the two fields
 * the view marks @Nullable and null-checks before use.
 */
package com.raldador.screen.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.R;
import unnamed.ViewFinder;

public class OrderStatusView_ViewBinding implements Unbinder {
    /**
     * Holds the bound view from construction until unbind; null afterwards marks the bindings as
     * cleared.
     */
    private OrderStatusView target;

    @UiThread
    public OrderStatusView_ViewBinding(OrderStatusView target, View source) {
        this.target = target;

        target.orderStatusImageView = ViewFinder.requireViewAsType(source, R.id.order_status_view_status_image, "field 'orderStatusImageView'", ImageView.class);
        target.orderStatusTextView = ViewFinder.requireViewAsType(source, R.id.order_status_view_status, "field 'orderStatusTextView'", TextView.class);
        target.orderStatusDescriptionTextView = ViewFinder.requireViewAsType(source, R.id.order_status_view_status_description, "field 'orderStatusDescriptionTextView'", TextView.class);
        target.userBalanceTextView = ViewFinder.requireViewAsType(source, R.id.order_status_view_user_balance, "field 'userBalanceTextView'", TextView.class);
        target.refundDescriptionTextView = ViewFinder.requireViewAsType(source, R.id.order_status_view_refund_description, "field 'refundDescriptionTextView'", TextView.class);
        target.refundPolicyLink = ViewFinder.optionalViewAsType(source, R.id.order_status_view_refund_policy, "field 'refundPolicyLink'", TextView.class);
        // This id comes from a different R class than the other fields. It has to resolve to the
        // id the layout gives the search button, or the required lookup fails.
        target.searchButton = ViewFinder.requireViewAsType(source, com.zendesk.belvedere.R.id.search_button, "field 'searchButton'", Button.class);
        target.cancelButton = ViewFinder.optionalViewAsType(source, R.id.cancel_button, "field 'cancelButton'", Button.class);
        target.contactContainer = ViewFinder.requireViewAsType(source, R.id.order_status_view_contact_container, "field 'contactContainer'", LinearLayout.class);
        target.liveChatButton = ViewFinder.requireViewAsType(source, R.id.order_status_view_chat_button, "field 'liveChatButton'", Button.class);
        target.liveChatProgress = ViewFinder.requireViewAsType(source, R.id.order_status_view_chat_progress_bar, "field 'liveChatProgress'", ProgressBar.class);
        target.callUsButton = ViewFinder.requireViewAsType(source, R.id.order_status_view_call_us_button, "field 'callUsButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before clearing, so a second
        // unbind throws IllegalStateException without touching the view again.
        OrderStatusView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once every field is cleared, the view's methods must not run, or they will throw
        // NullPointerException on the required fields.
        target.orderStatusImageView = null;
        target.orderStatusTextView = null;
        target.orderStatusDescriptionTextView = null;
        target.userBalanceTextView = null;
        target.refundDescriptionTextView = null;
        target.refundPolicyLink = null;
        target.searchButton = null;
        target.cancelButton = null;
        target.contactContainer = null;
        target.liveChatButton = null;
        target.liveChatProgress = null;
        target.callUsButton = null;
    }
}
