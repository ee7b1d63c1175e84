/*
 * Feeds a horizontal list of recommended menu items, pairing each MenuItem4 with its cart count in
 * a MenuItemEntry. New data enters through update, while forceUpdate re-reads cart counts for the
 * entries already held. Both go through updateInternal, which swaps the list and lets DiffUtil
 * dispatch row changes. restaurantId and maxOrdersQuantity are kept here and used on every rebuild
 * and bind, and clicks are forwarded to a MenuItemReadyListener.
 */
package com.raldador.screen.restaurant.recommended;

import com.raldador.R;
import android.content.Context;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.CartItemCounter;
import unnamed.MenuItem4;
import unnamed.MenuItemDiffCallback;
import unnamed.MenuItemEntry;
import unnamed.MenuItemReadyListener;

public final class RecommendedAdapter extends RecyclerView.Adapter<RecommendedViewHolder> {

    /**
     * Rows show their ordered-count line only when maxOrdersQuantity is at least this value.
     */
    private static final int MINIMUM_ORDER_QUANTITY = 14;

    private final LayoutInflater inflater;

    private List<MenuItemEntry> items;

    private MenuItemReadyListener listener;

    private String restaurantId;

    private int maxOrdersQuantity;

    RecommendedAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final RecommendedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendedViewHolder(inflater.inflate(R.layout.v_recommended_item, parent, false));
    }

    final void update(List<MenuItem4> menuItems, int maxOrdersQuantity) {
        updateInternal(wrapItems(menuItems), maxOrdersQuantity);
    }

    /**
     * Rebuilds the entries from the same menu items with fresh cart counts and keeps the current
     * maximum. A null or empty list stays null.
     */
    public final void forceUpdate() {
        List<MenuItemEntry> backup = null;

        if (items != null && !items.isEmpty()) {
            backup = new ArrayList<>();
            for (MenuItemEntry entry : items) {
                MenuItem4 menuItem = entry.item;
                backup.add(new MenuItemEntry(menuItem,
                                             CartItemCounter.countCartItems(restaurantId,
                                                                            menuItem.itemId)));
            }
        }

        updateInternal(backup, maxOrdersQuantity);
    }

    private void updateInternal(List<MenuItemEntry> backup, int maxOrdersQuantity) {
        // The old list is snapshotted before it is replaced so the diff compares against the
        // previous contents. items may still be null before the first update.
        List<MenuItemEntry> oldItems = items != null ? new ArrayList<>(items) : null;

        items = backup;

        int oldMax = this.maxOrdersQuantity;
        this.maxOrdersQuantity = maxOrdersQuantity;

        // The callback receives the old and new lists and the old and new maximum. Its result is
        // applied to this adapter as insert, remove, move and change notifications.
        DiffUtil.calculateDiff(new MenuItemDiffCallback(oldItems, items,
                                                        oldMax, maxOrdersQuantity))
                .dispatchUpdatesTo(this);
    }

    /**
     * Cart counts are looked up per item id under whatever restaurantId is held at this moment,
     * until a later forceUpdate re-reads them.
     */
    private List<MenuItemEntry> wrapItems(List<MenuItem4> menuItems) {
        List<MenuItemEntry> backup = null;

        if (menuItems != null && !menuItems.isEmpty()) {
            backup = new ArrayList<>();

            for (MenuItem4 menuItem : menuItems) {
                backup.add(new MenuItemEntry(menuItem,
                                             CartItemCounter.countCartItems(restaurantId,
                                                                            menuItem.itemId)));
            }
        }

        return backup;
    }

    @Override
    public final void onBindViewHolder(RecommendedViewHolder holder, int position) {
        holder.bind(items.get(position), maxOrdersQuantity >= MINIMUM_ORDER_QUANTITY);

        holder.setOnClickListener(viewHolder -> {
            if (listener != null) {
                // The position is read when the click happens, not captured at bind time, because
                // diffs can move the row. NO_POSITION means the row is being removed or the layout
                // is pending, so the click is dropped.
                int adapterPosition = viewHolder.getPositionInAdapter();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                MenuItem4 menuItem = items.get(adapterPosition).item;
                listener.onItemReady(menuItem);
            }
        });
    }

    @Override
    public final void onBindViewHolder(RecommendedViewHolder holder, int position,
                                       List<Object> payloads) {
        // super forwards to the two-argument bind, so the row is fully rebound before any
        // animation.
        super.onBindViewHolder(holder, position, payloads);

        if (payloads != null && !payloads.isEmpty()) {
            // The first payload is read as a Boolean, and when it is true the card plays its scale
            // pulse.
            Boolean shouldAnimate = (Boolean) payloads.get(0);
            if (shouldAnimate != null && shouldAnimate) {
                holder.animate();
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecommendedViewHolder holder) {
        // Stopping the pulse and resetting the scale here keeps a recycled holder from coming back
        // mid-animation.
        holder.cancelAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public final void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
        forceUpdate();
    }

    public final void setOnItemClickListener(MenuItemReadyListener listener) {
        this.listener = listener;
    }
}
