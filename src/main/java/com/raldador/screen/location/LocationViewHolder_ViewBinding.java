/*
 * Assigns the row's five views to the holder's fields from the item layout, looking up each one as
 * required and with the expected type, and clears them again on unbind. A second unbind throws,
 * because the first call nulls target.
 */
package com.raldador.screen.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public final class LocationViewHolder_ViewBinding implements Unbinder {
    private LocationViewHolder target;

    public LocationViewHolder_ViewBinding(LocationViewHolder target, View source) {
        this.target = target;

        target.name = ViewFinder.findRequiredViewAsType(source, 2131755400, "field 'name'", TextView.class);
        target.address = ViewFinder.findRequiredViewAsType(source, 2131755401, "field 'address'", TextView.class);
        target.phone = ViewFinder.findRequiredViewAsType(source, 2131755402, "field 'phone'", TextView.class);
        target.note = ViewFinder.findRequiredViewAsType(source, 2131755399, "field 'note'", TextView.class);
        target.deleteButton = ViewFinder.findRequiredViewAsType(source, 2131755403, "field 'deleteButton'", ImageView.class);
    }

    @Override
    public final void unbind() {
        LocationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // After this the holder's view fields are null, so bind must not be called on it again.
        target.name = null;
        target.address = null;
        target.phone = null;
        target.note = null;
        target.deleteButton = null;
    }
}
