/*
 * Feeds a RecyclerView with at most six cuisines from a list supplied through setCuisines. It
 * inflates one row per holder and binds the cuisine at each position. Row taps are forwarded as
 * the cuisine's name to the listener given at construction, and the tap listener is removed when a
 * row is recycled.
 */
package com.raldador.screen.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.Cuisine;

public class CuisinesAdapter extends RecyclerView.Adapter<CuisineViewHolder> {
    private final LayoutInflater inflater;
    private List<Cuisine> cuisines = new ArrayList<>();
    private OnCuisineClickListener clickListener;
    private static final int MAX_CUISINES = 6;

    CuisinesAdapter(Context context, OnCuisineClickListener listener) {
        inflater = LayoutInflater.from(context);
        clickListener = listener;
    }

    @Override
    public CuisineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CuisineViewHolder(inflater.inflate(2130968695, parent, false));
    }

    @Override
    public void onBindViewHolder(CuisineViewHolder holder, int position) {
        holder.bindData(cuisines.get(position));

        // The lambda looks the cuisine up again at click time, using the position captured at
        // bind, so it reads whichever list is current when the tap happens.
        holder.itemView.setOnClickListener(view -> clickListener.onCuisineClick(cuisines.get(position).name));
    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at MAX_CUISINES: a list of 9 cuisines shows 6 rows, and a list of
        // 4 shows 4.
        return (cuisines.size() <= MAX_CUISINES) ? cuisines.size() : MAX_CUISINES;
    }

    @Override public void onViewRecycled(CuisineViewHolder holder) {
        super.onViewRecycled(holder);
        // Detaching the listener stops a recycled row from holding a lambda tied to an old
        // position.
        holder.itemView.setOnClickListener(null);
    }

    public void setCuisines(List<Cuisine> cuisines) {
        // Stores the given list reference as is and sends no change notification.
        this.cuisines = cuisines;
    }

    public interface OnCuisineClickListener {
        void onCuisineClick(String cuisine);
    }
}
