/*
 * Shows up to six restaurants as cards, or three shimmer placeholder rows while the list is empty.
 * The layout resource id doubles as the view type, so onCreateViewHolder inflates the view type
 * directly, and restaurant holders get their width mode from the list size at creation time.
 * Binding attaches the restaurant and click callback or starts the shimmer, and recycling a
 * placeholder calls its recycle.
 */
package com.raldador.screen.home;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldador.common_ui.adapter.AbsViewHolder;
import com.raldador.common_ui.cells.ShimmerLoaderViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.Restaurant;

public class RestaurantsAdapter extends RecyclerView.Adapter<AbsViewHolder> {
    private static final int PLACEHOLDERS_COUNT = 3;
    private static final int MAX_RESTAURANTS = 6;
    private final LayoutInflater inflater;
    private RestaurantClickListener clickListener;
    private RestaurantCellType cellType = RestaurantCellType.RESTAURANT_TYPE;
    private List<Restaurant> restaurants = new ArrayList<>();
    /**
     * Chooses between two minimum-width dimensions and is read only when a holder is created.
     */
    private boolean special;

    RestaurantsAdapter(Context context, RestaurantClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.clickListener = listener;
    }

    @Override public AbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbsViewHolder viewHolder;

        if (viewType == RestaurantCellType.RESTAURANT_TYPE.layoutId) {
            viewHolder = new RestaurantViewHolder(inflater.inflate(viewType, parent, false));
            // Width settings are applied once per holder, so holders made while the list had
            // another size keep their old mode when reused.
            setHolderWidth(parent, (RestaurantViewHolder) viewHolder);
        } else {
            viewHolder = viewType == RestaurantCellType.LOADER_TYPE.layoutId
                    ? new ShimmerLoaderViewHolder(inflater.inflate(viewType, parent, false))
                    : new AbsViewHolder(new View(parent.getContext()));
        }


        return viewHolder;
    }

    @Override public void onBindViewHolder(AbsViewHolder holder, int position) {
        // cellType is never reassigned here, so this compares against the restaurant layout.
        // Otherwise, and only while the list is empty, the holder is cast to the shimmer type.
        if (holder.getViewType() == cellType.layoutId) {
            final Restaurant restaurant = restaurants.get(position);
            final RestaurantViewHolder restaurantHolder = (RestaurantViewHolder) holder;
            restaurantHolder.bindData(restaurant);

            if (clickListener != null) {
                restaurantHolder.setOnClickListener(v -> clickListener.onRestaurantClicked(restaurant));
            }
        } else if (restaurants.isEmpty()){
            ((ShimmerLoaderViewHolder) holder).startAnimation();
        }
    }

    @Override public int getItemViewType(int position) {
        // All positions share one type, which switches between cards and loaders depending on
        // whether the list is empty.
        if (!restaurants.isEmpty()) {
            return RestaurantCellType.RESTAURANT_TYPE.layoutId;
        } else {
            return RestaurantCellType.LOADER_TYPE.layoutId;
        }
    }

    @Override public int getItemCount() {
        // For example, 10 restaurants give 6 rows, 4 give 4, and none give 3 placeholders.
        int count = restaurants.size() <= MAX_RESTAURANTS ? restaurants.size() : MAX_RESTAURANTS;

        return count == 0 ? PLACEHOLDERS_COUNT : count;
    }

    @Override public void onViewRecycled(AbsViewHolder holder) {
        super.onViewRecycled(holder);

        if (holder instanceof ShimmerLoaderViewHolder) {
            ((ShimmerLoaderViewHolder) holder).recycle();
        }
    }

    private void setHolderWidth(final View parent, final RestaurantViewHolder holder) {
        final Resources resources = parent.getContext().getResources();
        final int minWidth = resources.getDimensionPixelSize(special ? 2131361831 : 2131361835);
        holder.setMinWidth(minWidth);

        final int margin = resources.getDimensionPixelSize(2131362050) * 2;
        // Take a 1080-pixel screen, a 16-pixel margin dimension and an 8-pixel gap dimension. One
        // restaurant gives MATCH at 1080 − 32 = 1048, and two give CAN_MATCH at (1080 − 32 − 8) /
        // 2 = 520 with integer division. Three or more give WRAP with width 0.
        if (restaurants.size() == 1) {
            holder.setWidth(RestaurantViewHolder.WIDTH_MODE_MATCH, resources.getDisplayMetrics().widthPixels - margin);
        } else if (restaurants.size() == 2) {
            holder.setWidth(RestaurantViewHolder.WIDTH_MODE_CAN_MATCH, (resources.getDisplayMetrics().widthPixels - margin - resources.getDimensionPixelSize(2131362128)) / 2);
        } else {
            holder.setWidth(RestaurantViewHolder.WIDTH_MODE_WRAP, 0);
        }
    }

    void setRestaurants(List<Restaurant> restaurants) {
        // Keeps the given list object without calling notify; the list is read again on every
        // count, type and bind.
        this.restaurants = restaurants;
    }

    void setSpecial(boolean special) {
        this.special = special;
    }

    public interface RestaurantClickListener {
        void onRestaurantClicked(Restaurant restaurant);
    }

    enum RestaurantCellType  {
        RESTAURANT_TYPE(2130968648),
        LOADER_TYPE(2130968649);

        private final int layoutId;

        RestaurantCellType(int layoutId) {
            this.layoutId = layoutId;
        }
    }
}
