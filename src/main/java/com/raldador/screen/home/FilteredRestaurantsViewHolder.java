/*
 * Shows one restaurant section as a titled, horizontally scrolling list whose items snap to the
 * start edge, or as a shimmer placeholder while the section is null. The constructor configures
 * the inner RecyclerView once per holder. Each bindData builds a fresh RestaurantsAdapter whose
 * taps report both the section and the restaurant to an optional listener, switches the loading
 * state, and then attaches the adapter.
 */
package com.raldador.screen.home;

import android.content.res.Resources;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.R;
import com.raldador.common_ui.adapter.AbsViewHolder;

import unnamed.RestaurantSection2;

public class FilteredRestaurantsViewHolder extends AbsViewHolder {
    @BindView(R.id.section) TextView section;
    @BindView(R.id.restaurants) RecyclerView restaurantsView;
    @BindView(R.id.section_load) ShimmerFrameLayout sectionLoad;

    FilteredRestaurantsViewHolder(View itemView) {
        super(itemView);

        Resources resources = getContext().getResources();
        int spacing = resources.getDimensionPixelOffset(2131362128);
        int includeSides = resources.getDimensionPixelOffset(2131362050);
        // The spacing decoration is added in the constructor, so rebinding the same holder never
        // stacks decorations. Its item gap and side inset come from dimension resources.
        SpacingDecoration decoration = new SpacingDecoration(spacing);
        decoration.setIncludeSides(includeSides);

        restaurantsView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        restaurantsView.addItemDecoration(decoration);
        // Nested scrolling is turned off so this horizontal list does not take part in a parent's
        // nested scroll. Item animations are off as well.
        restaurantsView.setNestedScrollingEnabled(false);
        restaurantsView.setItemAnimator(null);
        new GravitySnapHelper(GravityCompat.START).attachToRecyclerView(restaurantsView);
    }

    public void bindData(RestaurantSection2 restaurantSection, RestaurantsSectionsAdapter.SectionRestaurantClickListener clickListener) {
        // The null check inside the lambda means that with no listener a tap simply does nothing.
        RestaurantsAdapter adapter = new RestaurantsAdapter(getContext(), restaurant -> {
                if (clickListener != null) {
                    clickListener.onSectionRestaurantClicked(restaurantSection, restaurant);
                }
        });

        showShimmerLoading(restaurantSection == null);

        if (restaurantSection != null) {
            section.setText(restaurantSection.title);
            adapter.setRestaurants(restaurantSection.restaurants);
            adapter.setSpecial(restaurantSection.special);
        }

        restaurantsView.setAdapter(adapter);
    }

    /**
     * With show true, the shimmer starts only if it is not already running, so repeated null binds
     * do not restart it, and the list wraps its content. With show false, the title is shown
     * again, the list fills its parent, and recycle() runs.
     */
    private void showShimmerLoading(boolean show) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) restaurantsView.getLayoutParams();
        if (show) {
            if (!sectionLoad.isAnimationStarted()) {
                section.setVisibility(View.GONE);
                sectionLoad.setVisibility(View.VISIBLE);
                sectionLoad.startShimmerAnimation();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                restaurantsView.setLayoutParams(params);
            }
        } else {
            section.setVisibility(View.VISIBLE);
            sectionLoad.setVisibility(View.INVISIBLE);
            sectionLoad.stopShimmerAnimation();

            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            restaurantsView.setLayoutParams(params);

            // recycle() clears the adapter here. That is why bindData attaches the new adapter
            // only after calling showShimmerLoading.
            recycle();
        }
    }

    public void recycle() {
        restaurantsView.setAdapter(null);
        sectionLoad.setAutoStart(false);
    }
}
