/*
 * Fills one restaurant row of a list from a Restaurant. The constructor sets up a nested
 * RecyclerView that lays out short text tags in a left-aligned flow, backed by the tertiaries
 * list. bind sets texts, image, rating and visibilities, then calls bindBadges and bindTertiaries.
 * Every visibility and overlay is set both ways because the holder is reused for other
 * restaurants.
 */
package com.raldador.screen.restaurant_list;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.R;
import com.raldador.common_ui.adapter.AbsViewHolder;
import com.raldador.common_ui.widget.NetworkImageView;
import com.raldador.screen.restaurant_list.tertiary.FlowDrawableItemDecorator;
import com.raldador.screen.restaurant_list.tertiary.TertiaryAdapter;
import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ColorResolver;
import unnamed.BasketItemOption;
import unnamed.CurrencyFormatter;
import unnamed.FromSuperscriptText;
import unnamed.OrderItemHelper;
import unnamed.TimeUtils;
import unnamed.OpeningHours;
import unnamed.Restaurant;
import unnamed.OpeningStatus;
import unnamed.RestaurantText;
import unnamed.RestaurantChecks;

public class RestaurantViewHolder extends AbsViewHolder {

    @BindView(2131755377)
    NetworkImageView restaurantImageView;

    @BindView(2131755319)
    TextView nameTextView;
    @BindView(2131755320)
    TextView cuisinesTextView;
    @BindView(2131755435)
    View newBadgeView;
    @BindView(2131755430)
    View topBadgeView;
    @BindView(2131755431)
    View tasteTestBadgeView;
    @BindView(2131755427)
    View offersBadgeView;

    @BindView(2131756166)
    View reviewsLayouts;
    @BindView(2131755991)
    TextView reviewsTextView;
    @BindView(R.id.reviews_rating_bar)
    RatingBar reviewsRatingBar;

    @BindView(2131756001)
    TextView movTextView;
    @BindView(2131755997)
    TextView distanceTextView;
    @BindView(2131756167)
    View deliveryLayouts;
    @BindView(2131755999)
    TextView deliveryTextView;
    @BindView(2131755473)
    View restaurantCellDivider;
    @BindView(2131755390)
    RecyclerView tertiaryRecyclerView;
    @BindView(R.id.restaurant_cell_content)
    ViewGroup cellContent;
    @BindView(2131755376)
    FrameLayout imageFrame;
    @BindView(R.id.basket_icon)
    View basketIconView;

    private TertiaryAdapter tertiaryAdapter;
    /**
     * Same list instance given to tertiaryAdapter; bindTertiaries changes it in place and
     * notifies, so it must not be replaced.
     */
    private List<String> tertiaries = new ArrayList<>();
    private RestaurantText deliveryEvaluator = new RestaurantText();

    public RestaurantViewHolder(View itemView) {
        super(itemView);

        // The views are used right after super returns, so they must be bound by then.
        tertiaryAdapter = new TertiaryAdapter(tertiaries);
        tertiaryRecyclerView.setAdapter(tertiaryAdapter);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAlignment(Alignment.LEFT);
        // Auto measure lets the nested list size itself to its tags; the decorator is given the
        // divider drawable.
        flowLayoutManager.setAutoMeasureEnabled(true);
        tertiaryRecyclerView.setLayoutManager(flowLayoutManager);
        tertiaryRecyclerView.addItemDecoration(new FlowDrawableItemDecorator(getContext(), R.drawable.rect_ffffff_divider));
    }

    public void bind(Restaurant restaurant) {
        final Context context = getContext();

        nameTextView.setText(restaurant.address);
        cuisinesTextView.setText(restaurant.cuisines);

        restaurantImageView.setUrl(restaurant.website);

        boolean isOrderRestaurant = OrderItemHelper.isOrderRestaurant(restaurant);

        // Restaurants matched by OrderItemHelper.isOrderRestaurant get a grey overlay and the basket icon.
        // Both are reset otherwise, since holders are reused.
        imageFrame.setForeground(isOrderRestaurant ? new ColorDrawable(ColorResolver.getColor(context, R.color.lightGray)) : null);
        basketIconView.setVisibility(isOrderRestaurant ? View.VISIBLE : View.GONE);

        int deliveryTime = restaurant.deliveryTime;
        // deliveryTime is both the plural quantity and the format argument: in English, 1 picks
        // the singular form, and 25 picks the plural one with 25 filled in.
        reviewsTextView.setText(context.getResources().getQuantityString(R.plurals.minutes_abbr,
                deliveryTime, deliveryTime));
        reviewsRatingBar.setRating(restaurant.getRating());

        movTextView.setText(CurrencyFormatter.formatCurrency(restaurant.maxDeliveryCost));

        distanceTextView.setText(context.getString(R.string.distance_miles_small, restaurant.getDistanceMiles()));

        deliveryTextView.setText(new FromSuperscriptText(RestaurantText.describeDistance(getContext(),
                restaurant, true)));

        bindBadges(restaurant);
        bindTertiaries(context, restaurant);

        deliveryLayouts.setVisibility(RestaurantChecks.isCollectionOnly(restaurant)
                ? View.GONE : View.VISIBLE);

        // Hidden when deliveryTime is 0, the same value shown in reviewsTextView above.
        reviewsLayouts.setVisibility(restaurant.deliveryTime == 0 ? View.GONE : View.VISIBLE);

        // Closed restaurants drop to half opacity; others go back to full, since a reused row may
        // have been dimmed.
        cellContent.setAlpha(OpeningStatus.CLOSED.equals(restaurant.status) ? 0.5f : 1);
    }

    private void bindBadges(Restaurant restaurant) {
        // Each badge follows one flag: vegetarian, vegan, deals and featured drive the new, taste
        // test, top and offers views.
        newBadgeView.setVisibility(restaurant.isVegetarian ? View.VISIBLE : View.GONE);
        tasteTestBadgeView.setVisibility(restaurant.isVegan ? View.VISIBLE : View.GONE);
        topBadgeView.setVisibility(restaurant.hasDeals ? View.VISIBLE : View.GONE);
        offersBadgeView.setVisibility((restaurant.isFeatured) ? View.VISIBLE : View.GONE);
    }

    private void bindTertiaries(Context context, Restaurant restaurant) {
        // Cleared first so tags from the previously bound restaurant do not stay.
        tertiaries.clear();

        // Tags are added in a fixed order: halal, recently opened, then the opening-time tags.
        if (restaurant.isHalal) tertiaries.add(context.getString(R.string.halal));
        if (RestaurantChecks.isRecentlyOpened(restaurant))
            tertiaries.add(context.getString(R.string.recently_opened));

        BasketItemOption openingTime = null;
        OpeningHours deal = restaurant.deals;
        if (deal != null && deal.hasTimes()) {
            // An opening time is looked up only when deals exist and have times, against
            // TimeUtils.ukCalendar().
            openingTime = deal.getOpeningTime(TimeUtils.ukCalendar());
        }

        // With no deals, deals without times, or no opening time found, no time tags are added.
        if (openingTime != null) {
            OpeningStatus status = restaurant.status;

            // A null status matches neither check, so only the today check below applies. For
            // OPEN_LATER with an opening time today and openNow false, two tags result: the opens
            // text with the time, then the open today text; CLOSED adds none.
            if (OpeningStatus.OPEN_LATER.equals(status)) {
                tertiaries.add(String.format(Locale.UK, "%s %s",
                        context.getString(R.string.opens), openingTime.time));
            }
            if (!OpeningStatus.CLOSED.equals(status)) {
                if (openingTime.isToday()) {
                    tertiaries.add(context.getString(openingTime.openNow ? R.string.open_now : R.string.open_todayy));
                }
            }
        }
        // Needed because the list was changed in place, which the adapter cannot see on its own.
        tertiaryAdapter.notifyDataSetChanged();
    }
}
