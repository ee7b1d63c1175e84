/*
 * Shows one order as a list card where the user rates it on three bars, can add text and can send
 * the review, switching between loading, error, collapsed, expanded and submitted panels. The
 * adapter calls bind with an order id and an expanded flag. On attach the card wires its
 * listeners, subscribes to review-status changes for that order, and then either loads the order
 * or binds its data. syncContent picks the visible panel from reviewStatus, whether the order's
 * items are loaded, and cardExpanded. Submitting posts an XML body, and the resulting status
 * change reaches the card through the same review stream; detach clears every listener and stream
 * it set up.
 */
package com.raldador.screen.order_review;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldador.R;
import com.raldador.common_ui.SnapLinearLayoutManager;
import com.raldador.common_ui.widget.NetworkImageView;
import com.zopim.android.sdk.anim.AnimationListenerAdapter;

import java.text.SimpleDateFormat;
import java.util.Locale;

import rx.schedulers.Schedulers;

import unnamed.ApiRequest;
import unnamed.ApiRequestBuilder;
import unnamed.ColorResolver;
import unnamed.ThemeUtils;
import unnamed.HttpClient;
import unnamed.KeyboardHelper;
import unnamed.MainThreadScheduler;
import unnamed.Order;
import unnamed.PaddedBackgroundSpan;
import unnamed.Restaurant;
import unnamed.Review2;
import unnamed.ReviewCollection;
import unnamed.ReviewDeleteConsumer;
import unnamed.ReviewFlagConsumer;
import unnamed.ReviewParser;
import unnamed.ReviewStatusAction;
import unnamed.ScrollViewHelper;
import unnamed.StringUtils;
import unnamed.ToastHelper;
import unnamed.UserSession;
import unnamed.ViewTapClickListener;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class OrderReviewCardView extends CardView {

    private static final String TAG = "RateOrderCardView";

    /**
     * Minimum card heights in dp; onMeasure picks one by cardExpanded and converts it to pixels.
     */
    private static final int COLLAPSED_CARD_MIN_HEIGHT = 150;
    private static final int EXPANDED_CARD_MIN_HEIGHT = 440;

    /**
     * Bundle keys for saved state. Only the order and the summary flag are saved, so cardExpanded
     * and reviewStatus come back through bind and the review collection.
     */
    private static final String ORDER = "ORDER";
    private static final String SUMMARY_EXPANDED = "SUMMARY_EXPANDED";
    private static final String SUPER_STATE = "SUPER_STATE";

    /**
     * In each array, index 0 is the collapsed-panel view and index 1 is the expanded or
     * summary-panel view. The bind helpers write the same value to both with ButterKnife.apply.
     */
    @BindViews({ R.id.order_review_card_collapsed_restaurant_image_view, R.id.order_review_card_expanded_restaurant_image_view })
    NetworkImageView[] restaurantImageViews;

    @BindViews({ R.id.order_review_card_collapsed_order_date_text_view, R.id.order_review_card_summary_date_text_view })
    TextView[] orderDateTextViews;

    @BindViews({ R.id.order_review_card_collapsed_order_total_text_view, R.id.order_review_card_summary_total_text_view })
    TextView[] orderTotalTextViews;

    @BindViews({ R.id.order_review_card_collapsed_order_items_text_view, R.id.order_review_card_summary_items_text_view })
    TextView[] orderItemsTextViews;

    @BindView(R.id.order_review_card_loading_view)
    View loadingView;

    @BindView(R.id.order_review_card_expanded_content_view)
    ViewGroup expandedContentView;

    @BindView(R.id.order_review_card_collapsed_content_view)
    ViewGroup collapsedContentView;

    @BindView(R.id.order_review_card_error_content_view)
    ViewGroup errorContentView;

    @BindView(R.id.order_review_card_submitted_content_view)
    ViewGroup submittedView;

    @BindView(R.id.order_review_card_collapsed_name_text_view)
    TextView collapsedNameTextView;

    @BindView(R.id.order_review_card_expanded_name_text_view)
    TextView expandedNameTextView;

    @BindView(R.id.order_review_card_input_edit_text)
    EditText reviewInputEditText;

    @BindView(R.id.order_review_card_summary_icon)
    View summaryIcon;

    @BindView(R.id.order_review_card_summary_view)
    OrderSummaryView summaryView;

    @BindView(R.id.order_review_card_food_rating_bar)
    RatingBar foodRatingBar;

    @BindView(R.id.order_review_card_speed_rating_bar)
    RatingBar speedRatingBar;

    @BindView(R.id.order_review_card_money_rating_bar)
    RatingBar moneyRatingBar;

    @BindView(R.id.order_review_card_submitted_image_view)
    ImageView submittedImageView;

    @BindView(R.id.order_review_card_button)
    View submitButton;

    @BindView(R.id.order_review_card_submit_loading_view)
    View submitLoadingView;

    /**
     * Set by bind or by restored state. onAttachedToWindow dereferences it, so bind or a restore
     * must run before the card is attached.
     */
    private Order order;
    private boolean summaryExpanded;
    private boolean cardExpanded;
    /**
     * Cached from the review collection in bind and overwritten by each matching change in
     * subscribeReviewStatus. syncContent reads it: 3 shows the submitted panel and 2 shows the
     * submit loading view.
     */
    private int reviewStatus;

    /**
     * Both sets are created on each attach and cleared on detach. viewSubscriptions holds listener
     * teardowns, and subscriptions holds the review-change stream and the order loads.
     */
    private CompositeSubscription viewSubscriptions;
    private CompositeSubscription subscriptions;

    public OrderReviewCardView(Context context) {
        this(context, null);
    }

    public OrderReviewCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderReviewCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reviews held on the current session's account. Every card reads and subscribes to this same
     * collection.
     */
    private ReviewCollection getOrderReviews() {
        return UserSession.getCurrent().account.reviews;
    }

    /**
     * Resets the card only when the id differs from the order already held. Rebinding the same id
     * keeps the ratings, the typed text and the expanded flag unchanged. The new Order is built
     * from the id alone, so its items stay empty until loadOrder fills them.
     */
    public void bind(String orderId, boolean cardExpanded) {
        if (order == null || !StringUtils.equals(order.orderId, orderId)) {
            reviewStatus = getOrderReviews().getStatus(orderId);
            order = new Order(orderId);
            this.cardExpanded = cardExpanded;
            this.summaryExpanded = false;
            foodRatingBar.setRating(0);
            speedRatingBar.setRating(0);
            moneyRatingBar.setRating(0);
            reviewInputEditText.setText(null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, an expanded card asks for at least 440dp and a collapsed one for at least
        // 150dp, converted to pixels for this context before the measure pass runs.
        int minHeight = cardExpanded ? ThemeUtils.dpToPx(getContext(), EXPANDED_CARD_MIN_HEIGHT) : ThemeUtils.dpToPx(getContext(), COLLAPSED_CARD_MIN_HEIGHT);
        setMinimumHeight(minHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!isInEditMode()) {
            // Fresh sets on every attach; clearing them on detach runs the teardowns registered
            // below.
            subscriptions = new CompositeSubscription();
            viewSubscriptions = new CompositeSubscription();

            // prep rating bars
            prepareRatingBars();

            // prep disabled click
            prepareDisabledClick();

            // listen for review changes
            subscribeReviewStatus();

            // show loading state or bind data
            if (order.isItemsEmpty()) {
                // Empty items mean the order has not been loaded yet. loadOrder shows the loading
                // panel and binds once the data arrives.
                requestLayout();
                loadOrder();
            } else {
                // The order is already loaded, for example when the card is reattached after
                // scrolling, so it binds and picks a panel without making a new request.
                bindData();
                syncContent();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing runs each registered teardown and unsubscribes pending loads, so no listener or
        // callback touches the views after detach.
        subscriptions.clear();
        viewSubscriptions.clear();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The superclass state is nested under its own key, so onRestoreInstanceState can hand
        // back exactly what the superclass saved.
        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPER_STATE, super.onSaveInstanceState());
        bundle.putSerializable(ORDER, order);
        bundle.putBoolean(SUMMARY_EXPANDED, summaryExpanded);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable savedState) {
        // The cast assumes the state was produced by onSaveInstanceState above.
        Bundle bundle = (Bundle) savedState;
        order = (Order) bundle.getSerializable(ORDER);
        summaryExpanded = bundle.getBoolean(SUMMARY_EXPANDED);
        super.onRestoreInstanceState(bundle.getParcelable(SUPER_STATE));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The @BindView fields stay null until this runs after the layout children exist.
        ButterKnife.bind(this);
    }

    /**
     * The submit button is enabled only when all three bars are nonzero. That state is set once
     * here and again after every rating change.
     */
    private void prepareRatingBars() {
        boolean isEnabled = allRatingsSelected();
        submitButton.setEnabled(isEnabled);
        submitButton.setClickable(isEnabled);

        RatingBar.OnRatingBarChangeListener ratingBarChangeListener = (ratingBar, rating, fromUser) -> {
            boolean isEnabled1 = allRatingsSelected();
            submitButton.setEnabled(isEnabled1);
            submitButton.setClickable(isEnabled1);
        };

        foodRatingBar.setOnRatingBarChangeListener(ratingBarChangeListener);
        speedRatingBar.setOnRatingBarChangeListener(ratingBarChangeListener);
        moneyRatingBar.setOnRatingBarChangeListener(ratingBarChangeListener);

        // Registering this teardown means clearing viewSubscriptions on detach removes the rating
        // listeners.
        viewSubscriptions.add(Subscriptions.create(() -> {
            foodRatingBar.setOnRatingBarChangeListener(null);
            speedRatingBar.setOnRatingBarChangeListener(null);
            moneyRatingBar.setOnRatingBarChangeListener(null);
        }));

        // Returning false lets the rating bar still handle the touch; the listener only closes the
        // keyboard first.
        OnTouchListener touchListener = (view, motionEvent) -> {
            KeyboardHelper.hideKeyboard(reviewInputEditText);
            return false;
        };

        foodRatingBar.setOnTouchListener(touchListener);
        speedRatingBar.setOnTouchListener(touchListener);
        moneyRatingBar.setOnTouchListener(touchListener);

        viewSubscriptions.add(Subscriptions.create(() -> {
            foodRatingBar.setOnTouchListener(null);
            speedRatingBar.setOnTouchListener(null);
            moneyRatingBar.setOnTouchListener(null);
        }));
    }

    /**
     * A rating of 0 means the bar was not set. For example, food 4, speed 3 and money 0 gives
     * false.
     */
    private boolean allRatingsSelected() {
        return foodRatingBar.getRating() != 0 && speedRatingBar.getRating() != 0 && moneyRatingBar.getRating() != 0;
    }

    private void prepareDisabledClick() {
        // Shows the disabled-text toast whenever this ViewTapClickListener on the submit button
        // fires. Its subscription is kept so that detach releases it.
        Subscription subscription = new ViewTapClickListener(submitButton)
                .setClickListener(view -> ToastHelper.show(getContext(), getResources().getString(R.string.order_review_card_disabled_text), 0));
        viewSubscriptions.add(subscription);
    }

    private void subscribeReviewStatus() {
        ReviewCollection orders = getOrderReviews();
        // The order id is captured once, so a later bind to another order does not change this
        // filter until the next attach.
        String orderId = order.orderId;
        Subscription subscription = orders.getChanges()
                .filter(reviewId -> ReviewCollection.idMatches(orderId, reviewId))
                .subscribe(review -> {
                    // Every matching change re-syncs the panels. Status 4 also shows the
                    // already-reviewed toast, and status 3 scrolls this card to the top.
                    reviewStatus = review.status;
                    syncContent();
                    if (4 == reviewStatus) {
                        ToastHelper.show(getContext(), getContext().getString(R.string.order_review_card_already_reviewed_text), 0);
                    } else if (3 == reviewStatus) {
                        snapCardToTop();
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Requires a loaded order, because it reads the restaurant, the target date, the amount and
     * the item count.
     */
    private void bindData() {
        bindImages();
        bindName();
        bindOrderDetails();
        syncSummary(summaryExpanded);
    }

    private void bindImages() {
        // Both restaurant image views get the same URL, taken from the restaurant's website field.
        ButterKnife.apply(restaurantImageViews, (v, i) -> v.setUrl(order.restaurant.website));
    }

    private void bindName() {
        Restaurant restaurant = order.restaurant;
        int paddingTopBottom = getContext().getResources().getDimensionPixelOffset(R.dimen.rate_order_card_name_padding_top_bottom);
        int paddingLeftRight = getResources().getDimensionPixelOffset(R.dimen.rate_order_card_name_blur_padding_top_bottom);
        // The horizontal padding is capped at 24 px, so a 32 px dimension becomes 24. The same
        // value sets the shadow radius, the view padding and the span's padding.
        paddingLeftRight = Math.min(24, paddingLeftRight);
        expandedNameTextView.setShadowLayer(paddingLeftRight, 0, 0, Color.TRANSPARENT);
        expandedNameTextView.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
        Spannable span = new SpannableString(restaurant.address);
        int bgColor = ColorResolver.getColor(getContext(), R.color.b03);
        // The span covers the whole address, so the background colour sits behind every character
        // with the given padding.
        span.setSpan(new PaddedBackgroundSpan(bgColor, paddingLeftRight, paddingTopBottom), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        expandedNameTextView.setText(span);
        // The collapsed panel shows the plain address, without the background span.
        collapsedNameTextView.setText(restaurant.address);
    }

    private void bindOrderDetails() {
        long date = order.target.getMillis();
        // The pattern gives an unpadded day, a month abbreviated in the UK locale and a four-digit
        // year. A new formatter is built on each call.
        SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM, yyyy", Locale.UK);
        String dateString = dateFormat.format(date);
        ButterKnife.apply(orderDateTextViews, (v, i) -> v.setText(dateString));

        String total = unnamed.CurrencyFormatter.formatCurrency(order.amount);
        ButterKnife.apply(orderTotalTextViews, (v, i) -> v.setText(total));

        int itemCount = order.itemCount;
        // itemCount both chooses the plural form and fills its placeholder, so 1 picks the
        // singular string and 3 the plural one.
        String items = getContext().getResources().getQuantityString(R.plurals.offer_basic_item_count, itemCount, itemCount);
        ButterKnife.apply(orderItemsTextViews, (v, i) -> v.setText(items));
    }

    @OnClick
    void onSummaryHeaderClicked() {
        // Each header tap flips the summary and the rotation of its icon.
        syncSummary(!summaryExpanded);
    }

    @OnClick
    void onSubmitClicked() {
        float food = foodRatingBar.getRating();
        float speed = speedRatingBar.getRating();
        float money = moneyRatingBar.getRating();
        // HTML-encoding escapes characters such as <, & and quotes, so the review text cannot
        // break the XML body built below.
        String text = TextUtils.htmlEncode(reviewInputEditText.getText().toString());
        Review2 review = new Review2(order.orderId, food, speed, money, text);
        KeyboardHelper.hideKeyboard(reviewInputEditText);

        ReviewCollection orders = getOrderReviews();
        // Only statuses 1 and 4 send a request. Any other status leaves the tap with no effect
        // beyond hiding the keyboard.
        int status = orders.getStatus(review.id);
        if (1 == status || 4 == status) {
            ApiRequestBuilder builder = ApiRequestBuilder.newXmlRequest(2, "/order/review");
            // Locale.US keeps number formatting fixed. %.0f prints each rating without decimals,
            // rounding half up, so ratings 4, 3.5 and 5 give quality="4" service="4" value="5" on
            // a review element nested in an order element that carries the id.
            builder.body = String.format(Locale.US, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                            "<%s %s=\"%s\">\n" +
                            "\t<%s %s=\"%.0f\" %s=\"%.0f\" %s=\"%.0f\">%s</%s>\n" +
                            "</%s>", "order", "id", review.id, "review", "quality", review.quality, "service", review.service, "value", review.value,
                    review.text, "review", "order");
            builder.parser = new ReviewParser(review);
            // The request runs on the io scheduler and its results arrive on the main thread.
            // ReviewStatusAction gets the collection and the review at subscribe time,
            // ReviewDeleteConsumer on success and ReviewFlagConsumer on error. The resulting
            // status change reaches this card through subscribeReviewStatus.
            ApiRequest request = builder.build();

            // send the review to the server
            HttpClient.getInstance().execute(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .doOnSubscribe(new ReviewStatusAction(orders, review))
                    .subscribe(new ReviewDeleteConsumer(orders, review), new ReviewFlagConsumer(orders, review));
        }
    }

    @OnClick
    void onRefreshClicked() {
        // Runs the same load used on first attach; it is triggered by the error panel's refresh
        // button.
        loadOrder();
    }

    private void syncContent() {
        // Status 3 takes priority over every other state: the submitted panel shows even if the
        // card is collapsed, and syncSubmittedView fades the expanded panel out.
        if (3 == reviewStatus) {
            errorContentView.setVisibility(View.GONE);
            collapsedContentView.setVisibility(View.GONE);
            syncSummary(false);
            syncSubmittedView();
        } else if (order.isItemsEmpty()) {
            // Items still empty outside a load means loading failed, so only the error panel with
            // its refresh button remains.
            expandedContentView.setVisibility(View.GONE);
            collapsedContentView.setVisibility(View.GONE);
            submittedView.setVisibility(View.GONE);
            errorContentView.setVisibility(View.VISIBLE);
        } else {
            errorContentView.setVisibility(View.GONE);
            submittedView.setVisibility(View.GONE);
            if (cardExpanded) {
                expandedContentView.setVisibility(View.VISIBLE);
                collapsedContentView.setVisibility(View.GONE);
                // The submit loading view is visible only while the status is 2.
                int submitVisibility = 2 != reviewStatus ? View.GONE : View.VISIBLE;
                submitLoadingView.setVisibility(submitVisibility);
            } else {
                collapsedContentView.setVisibility(View.VISIBLE);
                expandedContentView.setVisibility(View.GONE);
            }
        }
    }

    private void syncSummary(boolean summaryExpanded) {
        // The new state is stored before animating, so onSaveInstanceState saves it.
        this.summaryExpanded = summaryExpanded;

        // Cancelling first lets a quick second tap start from the current angle instead of waiting
        // for the running animation.
        summaryIcon.animate().cancel();
        // The duration is 0 before the first layout, for example when restoring state, so the icon
        // jumps straight to 0 or 180 degrees.
        int duration = isLaidOut() ? getResources().getInteger(android.R.integer.config_shortAnimTime) : 0;
        if (this.summaryExpanded) {
            summaryIcon.animate().rotation(180f).setDuration(duration).start();
            // The summary view holds the order only while expanded and gets null when collapsed.
            summaryView.setOrder(order);
        } else {
            summaryIcon.animate().rotation(0f).setDuration(duration).start();
            summaryView.setOrder(null);
        }
    }

    private void syncSubmittedView() {
        int duration = isLaidOut() ? getContext().getResources().getInteger(android.R.integer.config_mediumAnimTime) : 0;
        // The panel starts fully transparent but visible, so the fade-in can be seen.
        // setListener(null) removes any listener that an earlier run left on this view's animator.
        submittedView.setAlpha(0);
        submittedView.setVisibility(View.VISIBLE);
        submittedView.animate().alpha(1).setDuration(duration).setListener(null);

        // The expanded panel fades out at the same time. Only when that fade ends is the panel
        // hidden and the submitted image's scale-in started.
        expandedContentView.animate().alpha(0).setDuration(duration).setListener(new AnimatorListenerAdapter() {

            @Override
            public final void onAnimationEnd(Animator animator2) {
                expandedContentView.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_in_spring);
                // Zero duration when not laid out, so the image appears at full size at once.
                if (!isLaidOut()) {
                    animation.setDuration(0);
                }
                // The bounce curve replaces whatever interpolator the animation resource defines.
                animation.setInterpolator(new DampedBounceInterpolator((byte) 0));
                animation.setAnimationListener(new AnimationListenerAdapter() {
                    @Override
                    public final void onAnimationStart(Animation animation1) {
                        // The image is made visible only when the scale starts, so it never
                        // flashes at full size first.
                        submittedImageView.setVisibility(View.VISIBLE);
                    }
                });
                submittedImageView.startAnimation(animation);
            }
        });
    }

    public void snapCardToTop() {
        // The parent is cast directly, so this must only be called while the card sits directly in
        // a RecyclerView or has no parent.
        RecyclerView recycler = (RecyclerView) getParent();
        if (ScrollViewHelper.isAttachedToWindow(this) && recycler != null) {
            RecyclerView.LayoutManager layout = recycler.getLayoutManager();
            // Snapping needs a SnapLinearLayoutManager. With any other layout manager, or when no
            // holder is found, the call does nothing.
            if (layout instanceof SnapLinearLayoutManager) {
                SnapLinearLayoutManager snapLayout = (SnapLinearLayoutManager) layout;
                RecyclerView.ViewHolder holder = recycler.findContainingViewHolder(this);
                if (holder != null) {
                    // Any earlier top snap is cleared before snapping to this card's adapter
                    // position.
                    snapLayout.clearTopSnap();
                    snapLayout.snapTop(holder.getAdapterPosition());
                }
            }
        }
    }

    private void loadOrder() {
        // The subscribe-time action runs on the thread that calls subscribe, which is the main
        // thread here, so the panels switch to loading before work starts on io.
        Subscription subscription = order.reload()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .doOnSubscribe(() -> {
                    expandedContentView.setVisibility(View.GONE);
                    collapsedContentView.setVisibility(View.GONE);
                    errorContentView.setVisibility(View.GONE);
                    submittedView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                })
                .doOnUnsubscribe(() -> {
                    // Runs once the stream ends, whether it completes, fails or is cleared on
                    // detach. The loading view therefore always goes away, and syncContent shows
                    // the loaded or the error panel.
                    loadingView.setVisibility(View.GONE);
                    syncContent();
                })
                .subscribe(loaded -> bindData(), error -> {
                    Log.getStackTraceString(error);
                });
        // Stored so that detach cancels an unfinished load.
        subscriptions.add(subscription);
    }

    // damped oscillation that settles at 1
    static final class DampedBounceInterpolator implements Interpolator {

        @Override
        public final float getInterpolation(float input) {
            // Computes 1 − e^(−t/0.21)·cos(11t). At t = 0 the result is 0. Near t ≈ 0.29 it
            // overshoots to about 1.26. At t = 1 the decay factor is about 0.0086, so the result
            // ends close to 1.
            return (float) (-Math.pow(Math.E,  -(input / 0.21f)) * Math.cos(11 * input) + 1);
        }

        private DampedBounceInterpolator() {
            super();
        }

        /**
         * The byte argument is ignored; this constructor only delegates to the private one.
         */
        DampedBounceInterpolator(byte b) {
            this();
        }
    }
}
