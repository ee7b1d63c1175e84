/*
 * Shows one FilteredRestaurantsViewHolder per restaurant section, all from the same layout. With
 * no sections it shows placeholdersCount rows, each bound with a null section. Every bind also
 * passes the shared click listener so the holder can report a section and restaurant.
 */
package com.raldador.screen.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.Restaurant;
import unnamed.RestaurantSection2;

public class RestaurantsSectionsAdapter extends RecyclerView.Adapter<FilteredRestaurantsViewHolder> {
    private final LayoutInflater inflater;
    private List<RestaurantSection2> restaurants = new ArrayList<>();
    private SectionRestaurantClickListener restaurantsClickListener;
    /**
     * Defaults to 0, so an empty list shows no rows until setPlaceholdersCount is called.
     */
    private int placeholdersCount;

    RestaurantsSectionsAdapter(Context context, SectionRestaurantClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.restaurantsClickListener = listener;
    }

    @Override public FilteredRestaurantsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilteredRestaurantsViewHolder(inflater.inflate(2130968724, parent, false));
    }

    @Override public void onBindViewHolder(FilteredRestaurantsViewHolder holder, int position) {
        // For example, no sections and a placeholder count of 4 give four rows, each bound with
        // null.
        holder.bindData(!restaurants.isEmpty() ? restaurants.get(position) : null, restaurantsClickListener);
    }

    @Override public int getItemCount() {
        int count = restaurants.size();

        return count == 0 ? placeholdersCount : count;
    }

    @Override public void onViewRecycled(FilteredRestaurantsViewHolder holder) {
        super.onViewRecycled(holder);
        // Hands cleanup to the holder's recycle before the holder is reused.
        holder.recycle();
    }

    void setRestaurantsSections(List<RestaurantSection2> restaurants) {
        this.restaurants = restaurants;
    }

    void setPlaceholdersCount(int count) {
        this.placeholdersCount = count;
    }

    public interface SectionRestaurantClickListener {
        void onSectionRestaurantClicked(RestaurantSection2 restaurantSection, Restaurant restaurant);
    }
}
