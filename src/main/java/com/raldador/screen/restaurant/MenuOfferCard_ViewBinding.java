/*
 * Fills the four view fields of a MenuOfferCard from its layout and sets them to null on unbind. A
 * missing id or a wrong view type fails in the constructor.
 */
package com.raldador.screen.restaurant;

import com.raldador.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MenuOfferCard_ViewBinding implements Unbinder {
    private MenuOfferCard target;

    public MenuOfferCard_ViewBinding(MenuOfferCard target, View source) {
        this.target = target;

        target.offerCard = Utils.findRequiredViewAsType(source, R.id.offerCard, "field 'offerCard'", ViewGroup.class);
        target.offerTextView = Utils.findRequiredViewAsType(source, R.id.offerTextView, "field 'offerTextView'", TextView.class);
        target.offerCountButton = Utils.findRequiredViewAsType(source, R.id.offerCountButton, "field 'offerCountButton'", Button.class);
        target.offerProgress = Utils.findRequiredViewAsType(source, R.id.offerProgress, "field 'offerProgress'", ProgressBar.class);
    }

    /**
     * The target is cleared before the fields, so a second unbind throws IllegalStateException
     * instead of running again.
     */
    @Override
    public final void unbind() {
        MenuOfferCard target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.offerCard = null;
        target.offerTextView = null;
        target.offerCountButton = null;
        target.offerProgress = null;
    }
}
