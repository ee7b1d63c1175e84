/*
 * Holds the order history list's section header row; bindData puts the given title string into its
 * title view.
 */
package com.raldador.screen.history;

import com.raldador.R;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.common_ui.adapter.AbsViewHolder;

public class HeaderViewHolder extends AbsViewHolder {
    @BindView(R.id.title)
    TextView title;

    HeaderViewHolder(final View view) {
        super(view);
    }

    public void bindData(String titleString) {
        title.setText(titleString);
    }
}
