/*
 * Connects ServiceDetailsFragment's six view fields to views found by id in the inflated layout.
 * The delivery radio, the collection radio and the time input also get click listeners that call
 * onDeliverySelected, onCollectionSelected and onTimeInputSelected. Lookups go through
 * ButterKnife's Utils, which throws when a required view is missing or of the wrong type, so the
 * layout must contain every id used here. unbind clears the fields and the three listeners and
 * throws if it is called a second time.
 */
package com.raldador.screen.checkout.new_user;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldador.common_ui.widget.CheckableRelativeLayout;

public class ServiceDetailsFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    private ServiceDetailsFragment target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    private View deliveryView;

    private View collectionView;

    private View timeInputView;

    public ServiceDetailsFragment_ViewBinding(ServiceDetailsFragment target, View source) {
        this.target = target;
        target.serviceRadios = Utils.findRequiredViewAsType(source, 2131755717, "field 'serviceRadios'", ViewGroup.class);
        // One lookup serves both the field and the click handler, so the message names both.
        View view = Utils.findRequiredView(source, 2131755902, "field 'deliveryRadio' and method 'onDeliverySelected'");
        target.deliveryRadio = Utils.castView(view, 2131755902, "field 'deliveryRadio'", CheckableRelativeLayout.class);
        this.deliveryView = view;
        // The debouncing listener drops a repeated click arriving in quick succession, so one tap
        // starts one service change.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onDeliverySelected();
            }
        });
        view = Utils.findRequiredView(source, 2131755904, "field 'collectionRadio' and method 'onCollectionSelected'");
        target.collectionRadio = Utils.castView(view, 2131755904, "field 'collectionRadio'", CheckableRelativeLayout.class);
        this.collectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onCollectionSelected();
            }
        });
        target.serviceHeadLine = Utils.findRequiredViewAsType(source, 2131755730, "field 'serviceHeadLine'", TextView.class);
        target.timeHeadLine = Utils.findRequiredViewAsType(source, 2131755731, "field 'timeHeadLine'", TextView.class);
        view = Utils.findRequiredView(source, 2131755732, "field 'timeInputText' and method 'onTimeInputSelected'");
        target.timeInputText = Utils.castView(view, 2131755732, "field 'timeInputText'", TextInputEditText.class);
        this.timeInputView = view;
        // Clicking the time field opens the time slot dialog instead of typing into it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onTimeInputSelected();
            }
        });
    }

    @Override
    public final void unbind() {
        ServiceDetailsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so a later unbind call hits the check above.
        this.target = null;
        target.serviceRadios = null;
        target.deliveryRadio = null;
        target.collectionRadio = null;
        target.serviceHeadLine = null;
        target.timeHeadLine = null;
        target.timeInputText = null;
        // Removing the listeners stops the views from calling into the fragment after its view is
        // destroyed.
        this.deliveryView.setOnClickListener(null);
        this.deliveryView = null;
        this.collectionView.setOnClickListener(null);
        this.collectionView = null;
        this.timeInputView.setOnClickListener(null);
        this.timeInputView = null;
    }
}
