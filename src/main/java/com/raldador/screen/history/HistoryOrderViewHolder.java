/*
 * Shows one past order as a card with restaurant details, date, item count, total, a rating area,
 * a loading placeholder and a flow of short restaurant tags. The adapter calls bindData when the
 * row is bound and again after the order reloads. The holder keeps the last bound order so it can
 * tell a first fill-in of items, which fades details in, from a plain refresh. The tag list and
 * its adapter are built once and refilled on each bind. The holder also keeps the reload
 * Subscription and the attach listener the adapter hands it, and the adapter clears both on
 * recycle.
 */
package com.raldador.screen.history;

import com.raldador.R;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.transition.Fade;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.common_ui.adapter.AbsViewHolder;
import com.raldador.common_ui.widget.AppCompatTextView;
import com.raldador.common_ui.widget.NetworkImageView;
import com.raldador.screen.restaurant_list.tertiary.FlowDrawableItemDecorator;
import com.raldador.screen.restaurant_list.tertiary.TertiaryAdapter;
import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.CurrencyFormatter;
import unnamed.Order;
import unnamed.Restaurant;
import unnamed.OpeningStatus;
import unnamed.UserSession;
import rx.Subscription;

public class HistoryOrderViewHolder extends AbsViewHolder {

    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.restaurant_name)
    TextView restaurantName;
    @BindView(R.id.restaurant_cuisines)
    TextView restaurantCuisines;
    @BindView(R.id.order_date)
    TextView orderDate;
    @BindView(R.id.order_total)
    TextView orderTotal;
    @BindView(R.id.order_items_count)
    TextView orderItemsCount;
    @BindView(R.id.image_frame)
    FrameLayout imageFrame;
    @BindView(R.id.restaurant_imageview)
    NetworkImageView restaurantImageView;
    @BindView(R.id.order_details)
    View orderDetails;
    @BindView(R.id.tertiary_recycler_view)
    RecyclerView tertiaryRecyclerView;
    @BindView(R.id.user_rating)
    RatingBar userRating;
    @BindView(R.id.rate_button)
    AppCompatTextView rateButton;
    @BindView(R.id.loading)
    View loading;

    /**
     * Last order passed to bindData, or null before the first bind; bindData reads it to choose
     * between a fade and a plain swap.
     */
    private Order order;
    private Subscription subscription;
    private View.OnAttachStateChangeListener stateListener;
    private TertiaryAdapter tertiaryAdapter;
    private List<String> tertiaries;

    HistoryOrderViewHolder(final View view) {
        super(view);
        // prepareTertiaryList dereferences tertiaryRecyclerView, so the bound views must already
        // be in place when super(view) returns.
        prepareTertiaryList();
    }

    /**
     * The adapter is created once over tertiaries; bindTertiaries clears and refills this same
     * list object and then notifies it, instead of building a new adapter on every bind.
     */
    private void prepareTertiaryList() {
        tertiaries = new ArrayList<>();
        tertiaryAdapter = new TertiaryAdapter(tertiaries);

        tertiaryRecyclerView.setAdapter(tertiaryAdapter);

        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAlignment(Alignment.LEFT);
        flowLayoutManager.setAutoMeasureEnabled(true);
        tertiaryRecyclerView.setLayoutManager(flowLayoutManager);

        FlowDrawableItemDecorator itemDecoration = new FlowDrawableItemDecorator(getContext(), R.drawable.grey_divider_mid);
        tertiaryRecyclerView.addItemDecoration(itemDecoration);
    }

    public void bindData(Order bindOrder) {
        // The pattern gives a two-digit day, a short month name and a four-digit year after a
        // comma; Locale.UK keeps month names in English whatever the device language.
        String date = new SimpleDateFormat("dd MMM, yyyy", Locale.UK)
                .format(bindOrder.target.getDate());

        restaurantName.setText(bindOrder.restaurant.address);
        restaurantCuisines.setText(bindOrder.restaurant.cuisines);
        orderDate.setText(date);
        // itemCount both picks the plural form and fills the number in, so a count of 1 and a
        // count of 3 can use different wording.
        orderItemsCount.setText(getContext().getResources().getQuantityString(R.plurals.items_count,
                bindOrder.itemCount, bindOrder.itemCount));
        orderTotal.setText(CurrencyFormatter.formatCurrency(bindOrder.amount));
        restaurantImageView.setUrl(bindOrder.restaurant.website);

        setOrderRatingSection(bindOrder);

        boolean isItemsEmpty = bindOrder.isItemsEmpty();
        // Evaluated before this.order is replaced, so it describes the previous bind: true when
        // nothing was bound yet or the loading state was showing.
        boolean isInitialOrderBinding = this.order == null || this.order.isItemsEmpty();
        setOrderDetailsVisible(!isItemsEmpty, isInitialOrderBinding);

        bindTertiaries(getContext(), bindOrder.restaurant);

        // Stored last so that the check above still sees the previous order.
        this.order = bindOrder;
    }

    /**
     * A positive average shows the stars and hides the button; an average of 3.5 shows 3.5 stars.
     * At 0 or below, the rate button shows only if the order id is in the current account's review
     * id list, and otherwise both are hidden.
     */
    private void setOrderRatingSection(Order bindOrder) {
        float rating = bindOrder.timeslots.averageRating();
        if (rating > 0.0f) {
            userRating.setRating(rating);
            userRating.setVisibility(View.VISIBLE);
            rateButton.setVisibility(View.GONE);
        } else {
            boolean canOrderBeRated = UserSession.getCurrent().account.reviews.getIds().indexOf(bindOrder.orderId) != -1;
            if (canOrderBeRated) {
                userRating.setVisibility(View.GONE);
                rateButton.setVisibility(View.VISIBLE);
            } else {
                rateButton.setVisibility(View.GONE);
                userRating.setVisibility(View.GONE);
            }
        }
    }

    private void setOrderDetailsVisible(boolean hasItems, boolean isInitialOrderBinding) {
        if (!hasItems) {
            // Items not loaded yet: show the loading state
            orderDetails.setVisibility(View.GONE);
            loading.setAlpha(1.0f);
            loading.setVisibility(View.VISIBLE);
        } else if (isInitialOrderBinding) {
            // beginDelayedTransition must come before the visibility changes below so that Fade
            // animates loading out and details in.
            int transitionDuration = getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);

            Transition fade = new Fade();
            fade.setDuration(transitionDuration);
            TransitionManager.beginDelayedTransition(constraintLayout, fade);

            loading.setVisibility(View.GONE);
            orderDetails.setVisibility(View.VISIBLE);
        } else {
            orderDetails.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
        }
        // A disabled itemView does not fire its click listener, so a row that is still loading
        // cannot be opened.
        itemView.setEnabled(hasItems);
    }

    /**
     * The order of the checks sets the tag order. The two payment tags exclude each other: cash
     * only when open without online payment, online payment when closed with it. A closed halal
     * restaurant with online payment gets halal and then online payment.
     */
    private void bindTertiaries(Context context, Restaurant bindRestaurant) {
        tertiaries.clear();
        boolean isOpen = bindRestaurant.isOpen;
        boolean isOpenLater = OpeningStatus.OPEN_LATER.equals(bindRestaurant.status);
        if (isOpenLater) {
            tertiaries.add(context.getString(R.string.restaurants_open_later));
        }

        if (bindRestaurant.isHalal) {
            tertiaries.add(context.getString(R.string.generic_halal));
        }

        if (isOpen && !bindRestaurant.isOnlinePayment) {
            tertiaries.add(context.getString(R.string.generic_use_cash_only));
        }

        if (!isOpen && bindRestaurant.isOnlinePayment) {
            tertiaries.add(context.getString(R.string.generic_online_payment));
        }

        if (tertiaries.isEmpty()) {
            tertiaryRecyclerView.setVisibility(View.GONE);
        } else {
            tertiaryRecyclerView.setVisibility(View.VISIBLE);
        }

        // Called on every bind, even with an empty list, because the list was cleared above.
        tertiaryAdapter.notifyDataSetChanged();
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        // Stops the previous load first, so each holder tracks only its latest subscription.
        unsubscribe();
        this.subscription = subscription;
    }

    /**
     * Called on detach, on recycle and before each new subscription; the reference is kept after
     * unsubscribing.
     */
    public void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    View.OnAttachStateChangeListener getStateListener() {
        return stateListener;
    }

    void setStateListener(View.OnAttachStateChangeListener onAttachStateChangeListener) {
        // Kept so that removeStateListener can detach this same instance from itemView when the
        // row is recycled.
        this.stateListener = onAttachStateChangeListener;
        itemView.addOnAttachStateChangeListener(onAttachStateChangeListener);
    }

    void removeStateListener() {
        itemView.removeOnAttachStateChangeListener(stateListener);
        stateListener = null;
    }

    void setRateOrderListener(View.OnClickListener rateOrderListener) {
        rateButton.setOnClickListener(rateOrderListener);
    }
}
