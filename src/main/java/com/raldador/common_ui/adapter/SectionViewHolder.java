/*
 * View holder for a titled, expandable section header whose indicator image shows the state by its
 * rotation: 180 degrees when expanded and 0 when collapsed. onExpansionToggled animates the turn
 * over 200 ms, and setExpanded sets the rotation at once without animation. Both show the
 * indicator again after hideGroupIndicator has hidden it.
 */
package com.raldador.common_ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.common_ui.R;

import unnamed.ExpandableGroup;

public class SectionViewHolder extends com.raldador.common_ui.adapter.AbsViewHolder implements ExpandableGroup {

    private static final float INITIAL_POSITION = 0.0f;
    private static final float ROTATED_POSITION = 180f;
    private static final long DEFAULT_ROTATE_DURATION_MS = 200;

    /**
     * Both views are assigned by the SectionViewHolder_ViewBinding constructor, and its unbind
     * sets them back to null.
     */
    @BindView(R.id.item_section_title_txt)
    TextView titleTextView;

    @BindView(R.id.item_section_indicator_img)
    ImageView indicatorView;

    public SectionViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(String title) {
        titleTextView.setText(title);
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        indicatorView.setVisibility(View.VISIBLE);
        if (expanded) {
            indicatorView.animate().rotation(ROTATED_POSITION).setDuration(DEFAULT_ROTATE_DURATION_MS);
        } else {
            indicatorView.animate().rotation(INITIAL_POSITION).setDuration(DEFAULT_ROTATE_DURATION_MS);
        }
    }

    @Override
    public void setExpanded(boolean expanded) {
        indicatorView.setVisibility(View.VISIBLE);
        if (expanded) {
            indicatorView.setRotation(ROTATED_POSITION);
        } else {
            indicatorView.setRotation(INITIAL_POSITION);
        }
    }

    @Override
    public void hideGroupIndicator() {
        indicatorView.setVisibility(View.GONE);
    }

}
