/*
 * Holds the text view of one tertiary cell, bound through ButterKnife, and sets its text from a
 * string.
 */
package com.raldador.screen.restaurant_list.tertiary;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raldador.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class TertiaryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text_view_tertiary)
    TextView tertiaryTextView;

    TertiaryViewHolder(final View itemView) {
        super(itemView);
        // The binding must run before bind is called, or tertiaryTextView is still null.
        ButterKnife.bind(this, itemView);
    }

    public void bind(final String tertiary) {
        tertiaryTextView.setText(tertiary);
    }
}
