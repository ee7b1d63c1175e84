/*
 * Binds a section description to a row, hiding both the text and its separator line when the
 * description is null or empty.
 */
package com.raldador.screen.restaurant;

import com.raldador.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.common_ui.adapter.AbsViewHolder;

class SectionDescriptionViewHolder extends AbsViewHolder {
    @BindView(R.id.descriptionTextView) TextView descriptionTextView;
    @BindView(R.id.separatorView) View separatorView;

    SectionDescriptionViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both cases hide the text and the separator
     * together.
     */
    public void bind(String description) {
        descriptionTextView.setText(description);
        descriptionTextView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        separatorView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
    }
}
