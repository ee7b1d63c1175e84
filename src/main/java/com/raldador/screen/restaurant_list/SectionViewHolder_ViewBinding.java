/*
 * Fills SectionViewHolder's three view fields from its item view and nulls them again on unbind,
 * implementing ButterKnife's Unbinder. The target is held only between the constructor and unbind.
 */
package com.raldador.screen.restaurant_list;

import com.raldador.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ViewFinder;

public class SectionViewHolder_ViewBinding implements Unbinder
{
    /**
     * Becomes null after the first unbind, which is how a repeated call is detected.
     */
    private SectionViewHolder target;

    public SectionViewHolder_ViewBinding(SectionViewHolder target, View source)
    {
        this.target = target;

        target.cellContent = ViewFinder.findRequiredViewAsType(source, R.id.cell_content, "field 'cellContent'", ViewGroup.class);
        target.sectionIconView = ViewFinder.findRequiredViewAsType(source, R.id.section_icon_view, "field 'sectionIconView'", ImageView.class);
        target.sectionTitleTextView = ViewFinder.findRequiredViewAsType(source, R.id.section_title_view, "field 'sectionTitleTextView'", TextView.class);
    }

    @Override
    public final void unbind()
    {
        SectionViewHolder target = this.target;
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            // The binding is marked spent before the holder's fields are released, so calling
            // unbind again throws.
            this.target = null;

            target.cellContent = null;
            target.sectionIconView = null;
            target.sectionTitleTextView = null;
        }
    }
}
