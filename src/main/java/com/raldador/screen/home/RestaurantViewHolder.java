/*
 * Fills one restaurant card with text fields, an image URL, a rating with a count in parentheses,
 * and four badges toggled by boolean flags. The owning adapter calls setWidth and setMinWidth when
 * it creates the holder. bindData then uses that width mode to size the badge container, and that
 * size in turn decides the rating container's width.
 */
package com.raldador.screen.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.common_ui.adapter.AbsViewHolder;
import com.raldador.common_ui.widget.NetworkImageView;
import com.zopim.android.sdk.R;

import java.util.Locale;

import unnamed.DeviceConfig;
import unnamed.Restaurant;

class RestaurantViewHolder extends AbsViewHolder {
    static final int WIDTH_MODE_CAN_MATCH = 0;
    static final int WIDTH_MODE_MATCH = 1;
    static final int WIDTH_MODE_WRAP = 2;

    /**
     * Until setWidth is called, this stays 0, which is WIDTH_MODE_CAN_MATCH, and width stays 0.
     */
    private int widthMode;
    private int width;

    @BindView(R.id.content) RelativeLayout content;
    @BindView(R.id.name) TextView title;
    @BindView(R.id.subtitle) TextView subtitle;
    @BindView(R.id.rating_count) TextView reviews;
    @BindView(R.id.rating) RatingBar rating;
    @BindView(R.id.icon) NetworkImageView icon;
    @BindView(R.id.rating_container) LinearLayout ratingContainer;
    @BindView(R.id.ratingsDivider) View ratingDivider;
    @BindView(R.id.new_badge) TextView newBadgeView;
    @BindView(R.id.top_badge) TextView topBadgeView;
    @BindView(R.id.splitTicket) TextView tasteTestBadgeView;
    @BindView(R.id.featured_badge) ImageView offersBadgeView;
    @BindView(R.id.badges_container) View badges;

    RestaurantViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(Restaurant restaurant) {
        title.setText(restaurant.address);
        subtitle.setText(restaurant.cuisines);
        icon.setUrl(restaurant.website);
        setRating(restaurant);
        bindBadges(restaurant);
    }

    private void bindBadges(final Restaurant restaurant) {
        newBadgeView.setVisibility(restaurant.isVegetarian ? View.VISIBLE : View.GONE);
        tasteTestBadgeView.setVisibility(restaurant.isVegan ? View.VISIBLE : View.GONE);
        topBadgeView.setVisibility(restaurant.hasDeals ? View.VISIBLE : View.GONE);
        offersBadgeView.setVisibility(restaurant.isFeatured ? View.VISIBLE : View.GONE);

        final int badgesMargin = getContext().getResources().getDimensionPixelSize(2131362102);
        // When not wrapping, the container gets the stored width minus a margin dimension. For
        // example, a width of 520 and a margin of 24 give 496 pixels.
        badges.getLayoutParams().width = isWrapContent(restaurant)
                ? LinearLayout.LayoutParams.WRAP_CONTENT
                : width - badgesMargin;

        // The rating container fills its parent when both the vegan and deals badges show, or when
        // the badges container was given a fixed width; otherwise it wraps.
        ratingContainer.getLayoutParams().width = (restaurant.isVegan && restaurant.hasDeals)
                || badges.getLayoutParams().width != LinearLayout.LayoutParams.WRAP_CONTENT
                ? LinearLayout.LayoutParams.MATCH_PARENT
                : LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    // In "can match" mode the badges only stretch when there are no badges and the device is not a tablet.
    private boolean isWrapContent(Restaurant restaurant) {
        // By mode, MATCH always returns false and WRAP always returns true. CAN_MATCH returns true
        // only when at least one of isVegan, hasDeals or isVegetarian is set and the device is not
        // a tablet; isFeatured plays no part.
        return widthMode != WIDTH_MODE_MATCH
                && (widthMode != WIDTH_MODE_CAN_MATCH
                    || restaurant.isVegan || restaurant.hasDeals || restaurant.isVegetarian)
                && (widthMode != WIDTH_MODE_CAN_MATCH
                    || !DeviceConfig.isTablet(getContext()));
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        content.setOnClickListener(clickListener);
    }

    private void setRating(Restaurant restaurant) {
        int reviewsCount = restaurant.deliveryTime;
        rating.setRating(restaurant.getRating());
        // Locale.US keeps the digits in ASCII whatever the device locale, so 42 becomes "(42)".
        reviews.setText(String.format(Locale.US, "(%d)", reviewsCount));
    }

    void setWidth(int widthMode, int width) {
        this.widthMode = widthMode;
        this.width = width;
    }

    public void setMinWidth(int minWidth) {
        badges.setMinimumWidth(minWidth);
    }
}
