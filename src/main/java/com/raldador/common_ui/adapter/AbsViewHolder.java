/*
 * Base view holder that binds annotated views with ButterKnife. When viewType and subAdapter are
 * set, it reports its type and position relative to that sub-adapter.
 */
package com.raldador.common_ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class AbsViewHolder extends RecyclerView.ViewHolder {

    /**
     * A value of -1 means unset, in which case RecyclerView's own item view type is returned.
     */
    int viewType = -1;
    MergerAdapter.SubAdapterInfo subAdapter;

    public AbsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public int getViewType() {
        return -1 == viewType ? getItemViewType() : viewType;
    }

    public int getPositionInAdapter() {
        int adapterPosition = getAdapterPosition();
        // Example: adapter position 12 in a sub-adapter starting at 10 gives 2. NO_POSITION (-1)
        // passes through unchanged.
        return (-1 == adapterPosition || subAdapter == null) ? adapterPosition : adapterPosition - subAdapter.startPosition;
    }

    public View getItemView() {
        return itemView;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
