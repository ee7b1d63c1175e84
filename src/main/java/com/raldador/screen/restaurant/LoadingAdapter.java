/*
 * Feeds a RecyclerView a fixed number of shimmer placeholder cells: 10 when DeviceConfig reports a
 * tablet, 8 otherwise. Each cell starts its animation when bound and is handed to recycle when the
 * RecyclerView recycles it.
 */
package com.raldador.screen.restaurant;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.raldador.common_ui.cells.ShimmerLoaderViewHolder;

import unnamed.DeviceConfig;

public final class LoadingAdapter extends RecyclerView.Adapter<ShimmerLoaderViewHolder> {

    private static final int PHONE_CELLS = 8;
    private static final int TABLET_CELLS = 10;
    private final Context context;

    public LoadingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ShimmerLoaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShimmerLoaderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(2130968811, parent, false));
    }

    @Override
    public void onBindViewHolder(ShimmerLoaderViewHolder holder, int position) {
        // The animation restarts on every bind, so a reused holder animates again.
        holder.startAnimation();
    }

    @Override
    public int getItemCount() {
        // The count is worked out on each call rather than stored, for example 10 on a tablet.
        return DeviceConfig.isTablet(context) ? TABLET_CELLS : PHONE_CELLS;
    }

    @Override
    public void onViewRecycled(ShimmerLoaderViewHolder holder) {
        super.onViewRecycled(holder);
        // The base call runs first, then the holder's own recycle.
        holder.recycle();
    }
}
