/*
 * Assigns CuisineViewHolder's name and icon fields from views found by id in the row view. On
 * unbind it clears those fields and its own target reference.
 */
package com.raldador.screen.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.gms.R;
import com.raldador.common_ui.widget.NetworkImageView;

import unnamed.ViewFinder;

public class CuisineViewHolder_ViewBinding implements Unbinder {
    private CuisineViewHolder target;

    public CuisineViewHolder_ViewBinding(CuisineViewHolder target, View source) {
        this.target = target;

        target.name = ViewFinder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.icon = ViewFinder.findRequiredViewAsType(source, R.id.icon_view, "field 'icon'", NetworkImageView.class);
    }

    @Override
    public final void unbind() {
        CuisineViewHolder target = this.target;
        // Because target is nulled before the fields are cleared, unbind works once and a second
        // call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.icon = null;
    }
}
