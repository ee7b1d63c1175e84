/*
 * Header row for a restaurant group that shows an icon and a title chosen by opening status; its
 * view fields are filled through ButterKnife annotations.
 */
package com.raldador.screen.restaurant_list;

import com.raldador.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.common_ui.adapter.AbsViewHolder;

import unnamed.OpeningStatus;

public class SectionViewHolder extends AbsViewHolder
{
    @BindView(2131756164)
    ViewGroup cellContent;

    @BindView(R.id.section_icon_view)
    ImageView sectionIconView;

    @BindView(R.id.section_title_view)
    TextView sectionTitleTextView;

    public SectionViewHolder(View itemView)
    {
        super(itemView);
    }

    /**
     * Only OPEN_LATER and CLOSED have a header look; any other status, OPEN or null included,
     * hides the row. Visibility is set in every branch because a holder can be reused for another
     * status.
     */
    public void bind(OpeningStatus status)
    {
        if(status == OpeningStatus.OPEN_LATER)
        {
            itemView.setVisibility(View.VISIBLE);

            sectionIconView.setImageResource(2130837784);
            sectionTitleTextView.setText(2131296908);
        }
        else if(status == OpeningStatus.CLOSED)
        {
            itemView.setVisibility(View.VISIBLE);

            sectionIconView.setImageResource(2130837772);
            sectionTitleTextView.setText(2131296648);
        }
        else
        {
            itemView.setVisibility(View.GONE);
        }
    }

}
