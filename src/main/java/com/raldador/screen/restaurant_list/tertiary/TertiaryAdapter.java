/*
 * Shows a list of strings, inflating one cell_tertiary view per entry and handing each string to
 * TertiaryViewHolder.bind for display.
 */
package com.raldador.screen.restaurant_list.tertiary;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.raldador.R;

import java.util.List;

public class TertiaryAdapter extends RecyclerView.Adapter<TertiaryViewHolder> {

    /**
     * The list is held by reference, so callers must notify the adapter after changing it.
     */
    private final List<String> tertiaries;

    public TertiaryAdapter(final List<String> tertiaries) {
        this.tertiaries = tertiaries;
    }

    @Override
    public TertiaryViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new TertiaryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_tertiary, parent, false));
    }

    @Override
    public void onBindViewHolder(final TertiaryViewHolder holder, final int position) {
        holder.bind(tertiaries.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder is never called and never
        // dereferences it.
        return tertiaries != null ? tertiaries.size() : 0;
    }
}
