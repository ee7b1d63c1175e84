/*
 * Looks up each view of a MenuItemViewHolder inside the row's root view and stores it in the
 * holder's fields, then clears those fields again on unbind. All lookups happen in the
 * constructor, so a layout missing one of these ids, or holding a view of the wrong type, fails
 * while the binding is being created rather than later in bind.
 */
package com.raldador.screen.restaurant;

import com.raldador.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MenuItemViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. unbind sets this to null so that a second call can be
     * detected.
     */
    private MenuItemViewHolder target;

    /**
     * Utils.findRequiredViewAsType finds the view by id and casts it to the given class. The
     * quoted field name appears in the error raised when the id is absent or the type differs.
     */
    public MenuItemViewHolder_ViewBinding(MenuItemViewHolder target, View source) {
        this.target = target;

        target.itemContentLayout = Utils.findRequiredViewAsType(source, R.id.itemContentLayout, "field 'itemContentLayout'", ViewGroup.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
        target.optionsTextView = Utils.findRequiredViewAsType(source, R.id.optionsTextView, "field 'optionsTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
        target.unavailableTextView = Utils.findRequiredViewAsType(source, R.id.unavailableTextView, "field 'unavailableTextView'", TextView.class);
        target.spicyBadgeView = Utils.findRequiredViewAsType(source, R.id.spicyBadgeView, "field 'spicyBadgeView'", ImageView.class);
        target.vegBadgeView = Utils.findRequiredViewAsType(source, R.id.vegBadgeView, "field 'vegBadgeView'", ImageView.class);
        target.nutsBadgeView = Utils.findRequiredViewAsType(source, R.id.nutsBadgeView, "field 'nutsBadgeView'", ImageView.class);
        target.alcoholBadgeView = Utils.findRequiredViewAsType(source, R.id.alcoholBadgeView, "field 'alcoholBadgeView'", ImageView.class);
        target.veganBadgeView = Utils.findRequiredViewAsType(source, R.id.veganBadgeView, "field 'veganBadgeView'", ImageView.class);
        target.glutenBadgeView = Utils.findRequiredViewAsType(source, R.id.glutenBadgeView, "field 'glutenBadgeView'", ImageView.class);
        target.commentTextView = Utils.findRequiredViewAsType(source, R.id.commentTextView, "field 'commentTextView'", TextView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
        target.fromTextView = Utils.findRequiredViewAsType(source, R.id.fromTextView, "field 'fromTextView'", TextView.class);
        // The quantity label is looked up by the id orderItemQty, which differs from the field
        // name orderItemQuantityTextView.
        target.orderItemQuantityTextView = Utils.findRequiredViewAsType(source, R.id.orderItemQty, "field 'orderItemQuantityTextView'", TextView.class);
    }

    /**
     * A second call throws IllegalStateException. Otherwise the target reference is cleared first,
     * then every view field is set to null so the holder no longer refers to the row's views.
     */
    @Override
    public final void unbind() {
        MenuItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemContentLayout = null;
        target.nameTextView = null;
        target.optionsTextView = null;
        target.descriptionTextView = null;
        target.unavailableTextView = null;
        target.spicyBadgeView = null;
        target.vegBadgeView = null;
        target.nutsBadgeView = null;
        target.alcoholBadgeView = null;
        target.veganBadgeView = null;
        target.glutenBadgeView = null;
        target.commentTextView = null;
        target.priceTextView = null;
        target.fromTextView = null;
        target.orderItemQuantityTextView = null;
    }
}
