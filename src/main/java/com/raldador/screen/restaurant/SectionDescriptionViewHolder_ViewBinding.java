/*
 * Finds the description text view and the separator view of a SectionDescriptionViewHolder in its
 * row, and sets both fields to null on unbind. The constructor fails if either id is missing or
 * the text view has the wrong type.
 */
package com.raldador.screen.restaurant;

import com.raldador.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SectionDescriptionViewHolder_ViewBinding implements Unbinder {
    private SectionDescriptionViewHolder target;

    public SectionDescriptionViewHolder_ViewBinding(SectionDescriptionViewHolder target, View source) {
        this.target = target;

        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
        target.separatorView = Utils.findRequiredView(source, R.id.separatorView, "field 'separatorView'");
    }

    /**
     * A second call throws IllegalStateException, because the first call clears the target.
     */
    @Override
    public final void unbind() {
        SectionDescriptionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.descriptionTextView = null;
        target.separatorView = null;
    }
}
