/*
 * Lists the locations held in a ContactLookup as cell_location_select rows, reading its
 * `locations` list on every call, and marks at most one row as checked by position. Click and edit
 * listeners are attached in onBindViewHolder, so they reach only rows bound after they are set.
 * When a click happens, the item is looked up again by the holder's current position and not by
 * the position it was bound at.
 */
package com.raldador.screen.checkout.location;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.R;
import com.raldador.common_ui.adapter.AbsViewHolder;
import com.raldador.common_ui.widget.CheckableRelativeLayout;

import java.util.List;
import java.util.Locale;

import unnamed.Location2;
import unnamed.ContactLookup;

public class LocationsAdapter extends RecyclerView.Adapter<LocationsAdapter.LocationViewHolder> {

    private LayoutInflater inflater;

    private ContactLookup locations;

    private ItemClickListener itemClickListener;

    private EditListener editListener;

    /**
     * Starts at NO_POSITION, so no row is checked until setSelectedPosition is called.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public interface ItemClickListener {

        void onItemClick(Location2 location);
    }

    public interface EditListener {

        void onEdit(Location2 location);
    }

    LocationsAdapter(Context context, ContactLookup locations) {
        this.inflater = LayoutInflater.from(context);
        this.locations = locations;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    void setOnEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * Both the old and the new row are notified so each rebinds and setChecked updates it: moving
     * from 2 to 5 notifies 2 and then 5, and the first selection notifies only the new row.
     */
    void setSelectedPosition(int selectedPosition) {
        // Unselect the previous
        if (this.selectedPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(this.selectedPosition);
        }

        // Select again
        this.selectedPosition = selectedPosition;
        notifyItemChanged(this.selectedPosition);
    }

    /**
     * Read on every call, so the count and bound items always reflect the current contents of
     * locations.locations.
     */
    private List<Location2> activeLocations() {
        return locations.locations;
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationViewHolder(inflater.inflate(R.layout.cell_location_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final LocationViewHolder holder, int position) {
        final Location2 location = activeLocations().get(position);
        holder.bindData(location);

        if (itemClickListener != null) {
            // Tapping anywhere on the item selects it
            holder.itemView.setOnClickListener((view) -> {
                // Clicks are ignored while the holder reports NO_POSITION, and otherwise resolve
                // to whatever item now sits at that position.
                int index = holder.getPositionInAdapter();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                itemClickListener.onItemClick(activeLocations().get(index));
            });
        }

        if (editListener != null) {
            holder.editButton.setOnClickListener((view) -> {
                int index = holder.getPositionInAdapter();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                editListener.onEdit(activeLocations().get(index));
            });
        }

        // Set on every bind so a recycled row never keeps another item's checked state.
        holder.setChecked(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return activeLocations().size();
    }

    /**
     * Holds one location row; the item view must be a CheckableRelativeLayout, because the
     * constructor casts it and would throw on any other view.
     */
    public static class LocationViewHolder extends AbsViewHolder {

        @BindView(R.id.location_name_line_1)
        TextView nameLine1TextView;

        @BindView(R.id.location_name_line_2)
        TextView nameLine2TextView;

        @BindView(R.id.additional_note)
        TextView note;

        @BindView(R.id.location_edit_button)
        Button editButton;

        CheckableRelativeLayout cellRoot;

        LocationViewHolder(View itemView) {
            super(itemView);
            cellRoot = ((CheckableRelativeLayout) itemView);
        }

        public void setChecked(boolean checked) {
            cellRoot.setChecked(checked);
        }

        public void bindData(Location2 location) {
            nameLine1TextView.setText(location.name);
            nameLine2TextView.setText(location.getDisplayAddress());

            // The note is hidden first on each bind so a recycled row does not show the previous
            // item's note.
            note.setVisibility(View.GONE);

            // Show the address ext if it's set
            String addressExt = location.getExtendedAddress();
            if(!TextUtils.isEmpty(addressExt)) {
                // Joins the driver-notes label and the extended address with one space, and only
                // when the extended address is non-empty.
                note.setText(String.format(Locale.UK, "%1$s %2$s", getContext().getString(R.string.notes_to_driver), addressExt));
                note.setVisibility(View.VISIBLE);
            }

        }
    }

}
