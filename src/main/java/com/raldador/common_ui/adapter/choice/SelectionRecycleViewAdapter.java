/*
 * Adapter base that tracks at most one selected position, where UNSELECTED (-1) means none is
 * selected. Changing the selection asks both the old and the new row to rebind, and binding tells
 * subclasses through onMarkSelectedViewHolder whether a row is the selected one.
 */
package com.raldador.common_ui.adapter.choice;

import android.support.v7.widget.RecyclerView;

import unnamed.SelectionListener;

public abstract class SelectionRecycleViewAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    public static final int UNSELECTED = -1;

    private int selectedPosition = UNSELECTED;
    private SelectionListener selectionListener;

    public void setOnSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Passing UNSELECTED clears the selection. The listener is told after every call, even when
     * the position stays the same.
     */
    public void setSelectedPosition(int position) {

        if (hasSelectedPosition()) {
            notifyItemChanged(selectedPosition);
        }

        selectedPosition = position;

        if (hasSelectedPosition()) {
            notifyItemChanged(selectedPosition);
        }

        dispatchSelectionEvent();
    }

    public boolean hasSelectedPosition() {
        return selectedPosition != UNSELECTED;
    }

    private void dispatchSelectionEvent() {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(hasSelectedPosition());
        }
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        // A row counts as selected when its position equals the stored one, so the selection
        // follows positions, not items.
        onMarkSelectedViewHolder(holder, position == selectedPosition);
    }

    /**
     * Mark holder to indicate selection state
     *
     * @param selected will be true for selected item
     */
    public abstract void onMarkSelectedViewHolder(T holder, boolean selected);

}
