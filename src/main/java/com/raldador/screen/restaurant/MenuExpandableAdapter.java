/*
 * Shows menu sections from MenuSearchState as expandable groups. Each group's children are an
 * optional description row at index 0, followed by that section's items. Every child index is
 * shifted back by one when a description is present, both when binding and on click. Search mode
 * expands all groups and reports them disabled; leaving search mode collapses every expanded group
 * except lastExpandedIndex. Search mode is kept in the saved state.
 */
package com.raldador.screen.restaurant;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldador.common_ui.adapter.AbsViewHolder;
import com.raldador.common_ui.adapter.ExpandableAdapter;
import com.raldador.common_ui.adapter.SectionViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.Restriction;
import unnamed.CartItemCounter;
import unnamed.MenuItem4;
import unnamed.MenuSearchState;
import unnamed.Section;

public class MenuExpandableAdapter extends ExpandableAdapter<SectionViewHolder, AbsViewHolder> {

    /**
     * Child view types. Any other value falls back to a blank view holder.
     */
    private static final int DESCRIPTION_ITEM_TYPE = 1;
    private static final int MENU_ITEM_TYPE = 2;
    private static final String SEARCH_MODE = "SEARCH_MODE";
    private final LayoutInflater inflater;

    /**
     * Read on every count and bind, so item lookups depend on its current lists.
     */
    private MenuSearchState menu;
    /**
     * Passed to CartItemCounter to show how many of each item are in the cart.
     */
    private String restaurantId;
    private ItemClickedListener itemClickedListener;
    private boolean searchMode;

    // -------------------------------------------------------------------------------------------
    // Initialisation
    // -------------------------------------------------------------------------------------------
    MenuExpandableAdapter(Context context, MenuSearchState menu) {
        this.menu = menu;
        searchMode = false;
        inflater = LayoutInflater.from(context);
    }

    // -------------------------------------------------------------------------------------------
    // Properties
    // -------------------------------------------------------------------------------------------

    void setOnItemClickedListener(ItemClickedListener listener){
        this.itemClickedListener = listener;
    }

    void setRestaurantId(String id) {
        this.restaurantId = id;
    }

    // -------------------------------------------------------------------------------------------
    // Overridden methods
    // -------------------------------------------------------------------------------------------

    @Override
    public SectionViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        return new SectionViewHolder(inflater.inflate(2130968814, parent,false));
    }

    @Override
    public AbsViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type gets an AbsViewHolder around an empty View rather than a null
        // holder.
        if (DESCRIPTION_ITEM_TYPE == viewType) {
            return new SectionDescriptionViewHolder(inflater.inflate(2130968807, parent, false));
        } else if (MENU_ITEM_TYPE == viewType) {
            return new MenuItemViewHolder(inflater.inflate(2130968810, parent, false));
        } else {
            View mockView = new View(parent.getContext());
            return new AbsViewHolder(mockView);
        }
    }

    @Override
    public void onBindGroupViewHolder(SectionViewHolder holder, int groupIndex) {
        Section section = menu.getItems().get(groupIndex);
        holder.bind(section.name);
    }

    @Override
    public void onBindChildViewHolder(AbsViewHolder holder, int groupIndex, int childIndex) {
        int viewType = holder.getViewType();
        Section section = menu.getItems().get(groupIndex);
        if (DESCRIPTION_ITEM_TYPE == viewType) {
            ((SectionDescriptionViewHolder)holder).bind(section.description);
        } else if (MENU_ITEM_TYPE == viewType) {
            final MenuItemViewHolder menuHolder = (MenuItemViewHolder)holder;
            // Converts the child index to an item index: with a description, child 3 is item 2.
            int i = childIndex;
            if (section.hasDescription()) {
                --i;
            }

            final MenuItem4 item = menu.getItemsAt(groupIndex).get(i);
            menuHolder.bind(item);
            menuHolder.setOrderItemQty(CartItemCounter.countCartItems(restaurantId, item.itemId));

            boolean outOfStockToday = isItemUnavailable(item);
            // Unavailable items are drawn at half opacity.
            menuHolder.itemContentLayout.setAlpha(outOfStockToday ? 0.5f : 1);

            // Set only at bind time, so a listener added later reaches a row only when that row is
            // bound again.
            if (itemClickedListener != null) {
                bindItemClickListener(holder);
            }
        }
    }

    @Override
    public int getGroupCount() {
        List<Section> items = menu.getItems();
        // A null section list counts as zero groups.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getChildCount(int groupIndex) {
        List<MenuItem4> menuItems = menu.getItemsAt(groupIndex);

        int count = 0;
        if (menuItems != null) {
            count = menuItems.size();
        }

        List<Section> items = menu.getItems();
        // The description adds one child: 4 items plus a description gives 5 children.
        if (items != null && items.get(groupIndex).hasDescription()) {
            ++count;
        }

        return count;
    }

    @Override
    public int getChildViewType(int groupIndex, int childIndex) {
        int viewType;
        // Only index 0 of a section with a description is the description row.
        if (menu.getItems().get(groupIndex).hasDescription() && childIndex == 0) {
            viewType = DESCRIPTION_ITEM_TYPE;
        } else {
            viewType = MENU_ITEM_TYPE;
        }
        return viewType;
    }

    @Override
    public boolean isGroupEnabled(int groupIndex) {
        return !searchMode;
    }

    @Override
    public boolean isGroupInitiallyExpanded(int groupIndex) {
       return searchMode;
    }

    @Override
    public void onSave(Bundle state) {
        super.onSave(state);

        state.putBoolean(SEARCH_MODE, searchMode);
    }

    @Override
    public void onRestore(Bundle state) {
        if (state != null) {
            // Set before super.onRestore runs, so any call the base class makes during restore
            // into isGroupEnabled or isGroupInitiallyExpanded sees the saved mode.
            searchMode = state.getBoolean(SEARCH_MODE, false);
        }

        super.onRestore(state);
    }

    // -------------------------------------------------------------------------------------------
    // Interface
    // -------------------------------------------------------------------------------------------

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;

        // Changes are gathered first and applied in a single applyStateChange call.
        final int groupCount = getGroupCount();
        final List changes = new ArrayList<>();
        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
            if (searchMode) {
                if (!isExpanded(groupIndex)) {
                    changes.add(new ExpandChange(groupIndex));
                }
            } else if (isExpanded(groupIndex) && lastExpandedIndex != groupIndex) {
                changes.add(new CollapseChange(groupIndex));
            }
        }

        applyStateChange(changes);
    }

    // -------------------------------------------------------------------------------------------
    // Callbacks
    // -------------------------------------------------------------------------------------------

    public interface ItemClickedListener{
        void onItemClicked(MenuItem4 item, int position);
    }

    // -------------------------------------------------------------------------------------------
    // Callbacks
    // -------------------------------------------------------------------------------------------

    private void bindItemClickListener(final AbsViewHolder holder) {
        holder.itemView.setOnClickListener(view -> {
            // The position is looked up at click time because the holder may have moved since it
            // was bound.
            int position = holder.getPositionInAdapter();

            int[] groupChildPosition = getGroupChildPosition(position);

            // Null or a negative child index is ignored.
            if (groupChildPosition != null && groupChildPosition[1] >= 0) {
                int childIndex = groupChildPosition[1];

                int groupIndex = groupChildPosition[0];
                Section section = menu.getItems().get(groupIndex);

                // Listeners are only on item rows, so with a description present the child index
                // is at least 1 here.
                if (section.hasDescription()) {
                    childIndex--;
                }

                MenuItem4 item = menu.getItemsAt(groupIndex).get(childIndex);

                itemClickedListener.onItemClicked(item, position);
            }
        });
    }

    // -------------------------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------------------------

    private boolean isItemUnavailable(MenuItem4 item) {
        Restriction cachedAvailability = item.restriction;
        // An item counts as unavailable if it is out of stock. It also counts if it has a
        // restriction that is neither available nor active today.
        return item.isOutOfStock() || (cachedAvailability != null && !cachedAvailability.isAvailable() && !cachedAvailability.isActiveToday());
    }
}
