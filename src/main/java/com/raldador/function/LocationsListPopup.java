/*
 * Shows a dropdown list of locations, each with an optional item count, and reports the tapped
 * location's id. A Builder collects the items, the selected id and an anchor value in a Bundle.
 * show() creates the fragment with that Bundle and adds it through the calling fragment's manager.
 * When the view is created, onViewCreated reads the items and selected id back out of the
 * arguments. It then feeds them to a LocationsAdapter whose click listener is a
 * LocationSelectionBridge wrapping this popup.
 */
package com.raldador.function;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendesk.belvedere.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ColorResolver;
import unnamed.LocationSelectionBridge;
import unnamed.Location2;
import unnamed.PopupFragment;
import unnamed.StringUtils;

/**
 * Popup fragment which displays location and item count
 */
public class LocationsListPopup extends PopupFragment {

    @BindView(2131755955)
    RecyclerView recyclerView;

    public LocationsListPopup() {
        super();
    }

    public static LocationsListPopup newInstance(Bundle args) {
        LocationsListPopup fragment = new LocationsListPopup();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final PopupWindow createPopup() {
        PopupWindow popup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // The popup needs a background drawable along with outside-touchable and focusable for
        // touches outside it to dismiss it on older platform versions.
        popup.setBackgroundDrawable(ColorResolver.getDrawable(getContext(), R.drawable.abc_popup_background_mtrl_mult));
        return popup;
    }

    @Override
    public final void showAt(View anchor) {
        int margin = getContext().getResources()
                .getDimensionPixelOffset(2131362102);
        // The negative x offset moves the popup left of the anchor by the dimension's pixel size;
        // for example, a margin of 16 px puts the popup's left edge 16 px left of the anchor's
        // left edge.
        popupWindow.showAsDropDown(anchor, -margin, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(2130968804, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // ITEMS must have been set through the Builder: if it is missing, the adapter holds a null
        // list and getItemCount() throws.
        ArrayList<LocationItem> items = (ArrayList<LocationItem>) getArguments().getSerializable(ITEMS);
        // An absent id falls back to "", which the adapter then passes through
        // StringUtils.isNotEmpty before it touches any selection state.
        String selectedId = getArguments().getString(SELECTED_ID, "");
        final LocationsAdapter adapter = new LocationsAdapter(getContext(), items, selectedId);
        adapter.setListener(new LocationSelectionBridge(this));
        this.recyclerView.setAdapter(adapter);
    }

    /**
     * These keys are shared between the Builder, which writes the arguments, and onViewCreated,
     * which reads them.
     */
    private static final String ANCHOR = "ANCHOR";
    private static final String ITEMS = "ITEMS";
    private static final String SELECTED_ID = "SELECTED_ID";

    public static final class Builder {

        protected Bundle arguments;

        public Builder() {
            arguments = new Bundle();
        }

        /**
         * Takes no parameter and always stores the same fixed id value under ANCHOR.
         */
        public final LocationsListPopup.Builder setAnchor() {
            arguments.putInt(ANCHOR, 2131755751);
            return this;
        }

        public final LocationsListPopup.Builder setItems(ArrayList<LocationItem> items) {
            arguments.putSerializable(ITEMS, items);
            return this;
        }

        public final LocationsListPopup.Builder setSelectedId(String id) {
            arguments.putString(SELECTED_ID, id);
            return this;
        }

        /**
         * Uses request code 1 with the given fragment as target. If fragment is null,
         * getTargetFragment() returns null and nothing is added. The transaction adds the popup
         * with no container and no tag, and commit() runs it later rather than right away.
         */
        public final void show(Fragment fragment) {
            LocationsListPopup popup = LocationsListPopup.newInstance(arguments);
            popup.setTargetFragment(fragment, 1);
            if (popup.getTargetFragment() != null) {
                popup.getTargetFragment().getFragmentManager()
                        .beginTransaction().add(popup, null).commit();
            }
        }
    }

    /**
     * Serializable so a list of items can be passed in the arguments Bundle. A null count means no
     * counter text is shown.
     */
    public static final class LocationItem implements Serializable {

        /**
         * Package-private so the adapter can read the fields directly when binding rows.
         */
        String id;
        String name;
        Integer count;

        public LocationItem(String id, String name, Integer count) {
            this.id = id;
            this.name = name;
            this.count = count;
        }

        /**
         * Copies locationId and name out of the Location2, so the item stays serializable without
         * holding the location itself.
         */
        public LocationItem(Location2 location, Integer count) {
            this.id = location.locationId;
            this.name = location.name;
            this.count = count;
        }
    }

    /**
     * Binds LocationItem rows into ViewHolders and forwards row taps to the Listener as the item's
     * id.
     */
    public static class LocationsAdapter extends RecyclerView.Adapter<ViewHolder> {

        public interface Listener {

            void onLocationSelected(String locationId);
        }

        private LayoutInflater inflater;

        private List<LocationItem> locations;

        private Listener listener;

        /**
         * Fixed for the adapter's lifetime; a different selection needs a new adapter.
         */
        private final String selectedId;

        LocationsAdapter(Context ctx, ArrayList<LocationItem> locations, String selectedId) {
            inflater = LayoutInflater.from(ctx);
            this.locations = locations;
            this.selectedId = selectedId;
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(2130968805, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // With count 3 the counter reads "(3)", and Locale.UK keeps the digit formatting
            // independent of the device locale. With a null count the counter is set to null text.
            // That matters because holders are recycled, so a reused row that earlier showed "(3)"
            // would otherwise keep it.
            final LocationItem item = locations.get(position);
            if (item.count != null) {
                holder.name.setText(item.name);
                holder.counter.setText(String.format(Locale.UK, "(%d)", item.count));
            } else {
                holder.name.setText(locations.get(position).name);
                holder.counter.setText(null);
            }

            if (StringUtils.isNotEmpty(selectedId)) {
                // The row whose id equals selectedId is marked selected, and every other row is
                // unselected.
                holder.name.setSelected(selectedId.equals(item.id));
            }

            // The lambda captures this row's item, so rebinding a recycled holder replaces the
            // listener with one for the new item. The listener field is read at click time, so
            // setListener after binding still takes effect, and a null listener makes the tap do
            // nothing.
            holder.itemView.setOnClickListener(view -> {

                if (listener != null) {
                    listener.onLocationSelected(item.id);
                }
            });
        }

        @Override
        public int getItemCount() {
            return locations.size();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131755400)
        TextView name;

        @BindView(2131755590)
        TextView counter;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills name and counter from the inflated row so onBindViewHolder can use them.
            ButterKnife.bind(this, itemView);
        }
    }
}
