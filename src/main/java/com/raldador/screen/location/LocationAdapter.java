/*
 * Shows a list of Location2 items in a RecyclerView, one row per location, and forwards row taps
 * and delete taps to a LocationClickListener. The list is held by reference, so a caller that
 * changes it must tell the adapter itself.
 */
package com.raldador.screen.location;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import unnamed.Location2;

public final class LocationAdapter extends RecyclerView.Adapter<LocationViewHolder> {
    private final List<Location2> locations;
    private final LayoutInflater inflater;

    private LocationClickListener listener;

    LocationAdapter(Context context, List<Location2> locations) {
        this.inflater = LayoutInflater.from(context);
        // The list is not copied, so changes made by the caller appear at the next bind.
        this.locations = locations;
    }

    public final void setOnLocationClickListener(LocationClickListener listener) {
        this.listener = listener;
    }

    @Override public final LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(2130968640, parent, false);
        return new LocationViewHolder(view);
    }

    @Override public final void onBindViewHolder(LocationViewHolder holder, int position) {
        Location2 location = locations.get(position);
        // The second argument is true only when exactly one location is listed, and then the row
        // hides its delete button.
        holder.bind(location, getItemCount() == 1);

        // If no listener is set before binding, rows get no click handlers.
        if (listener != null) {
            holder.setOnClickListener(v -> listener.onLocationSelected(location));
            holder.setOnDeleteClickListener(v -> listener.onDeleteRequested(location.locationId));
        }
    }

    @Override public final int getItemCount() {
        // A null list counts as empty.
        return (locations == null) ? 0 : locations.size();
    }

    interface LocationClickListener {
        void onLocationSelected(Location2 location);

        void onDeleteRequested(String locationId);
    }
}
