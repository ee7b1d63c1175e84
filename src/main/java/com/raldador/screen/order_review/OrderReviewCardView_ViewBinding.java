/*
 * Connects the card's annotated fields to views found by id in the inflated layout, and sets up
 * three click handlers that call back into the card. The constructor fills every field and keeps
 * the clickable views. unbind reverses this by nulling the fields, removing the listeners and
 * clearing target, and it can run only once.
 */
package com.raldador.screen.order_review;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raldador.R;
import com.raldador.common_ui.widget.NetworkImageView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public class OrderReviewCardView_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; null means this binding has already been undone.
     */
    private OrderReviewCardView target;

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    private View submitButtonView;
    private View summaryHeaderView;
    private View refreshView;

    public OrderReviewCardView_ViewBinding(OrderReviewCardView target, View source) {
        this.target = target;

        // Each lookup passes a description naming the field or method that the id belongs to.
        target.loadingView = ViewFinder.findRequiredView(source, R.id.order_review_card_loading_view, "field \'loadingView\'");
        target.expandedContentView = ViewFinder.findRequiredViewAsType(source, R.id.order_review_card_expanded_content_view, "field \'expandedContentView\'", ViewGroup.class);
        target.collapsedContentView = ViewFinder.findRequiredViewAsType(source, R.id.order_review_card_collapsed_content_view, "field \'collapsedContentView\'", ViewGroup.class);
        target.errorContentView = ViewFinder.findRequiredViewAsType(source, R.id.order_review_card_error_content_view, "field \'errorContentView\'", ViewGroup.class);
        target.submittedView = ViewFinder.findRequiredViewAsType(source, R.id.order_review_card_submitted_content_view, "field \'submittedView\'", ViewGroup.class);
        target.collapsedNameTextView = ViewFinder.findRequiredViewAsType(source, R.id.order_review_card_collapsed_name_text_view, "field \'collapsedNameTextView\'", TextView.class);
        target.expandedNameTextView = ViewFinder.findRequiredViewAsType(source, R.id.order_review_card_expanded_name_text_view, "field \'expandedNameTextView\'", TextView.class);
        target.reviewInputEditText = ViewFinder.findRequiredViewAsType(source, R.id.order_review_card_input_edit_text, "field \'reviewInputEditText\'", EditText.class);
        target.summaryIcon = ViewFinder.findRequiredView(source, R.id.order_review_card_summary_icon, "field \'summaryIcon\'");
        target.summaryView = ViewFinder.findRequiredViewAsType(source, R.id.order_review_card_summary_view, "field \'summaryView\'", OrderSummaryView.class);
        target.foodRatingBar = ViewFinder.findRequiredViewAsType(source, R.id.order_review_card_food_rating_bar, "field \'foodRatingBar\'", RatingBar.class);
        target.speedRatingBar = ViewFinder.findRequiredViewAsType(source, R.id.order_review_card_speed_rating_bar, "field \'speedRatingBar\'", RatingBar.class);
        target.moneyRatingBar = ViewFinder.findRequiredViewAsType(source, R.id.order_review_card_money_rating_bar, "field \'moneyRatingBar\'", RatingBar.class);
        target.submittedImageView = ViewFinder.findRequiredViewAsType(source, R.id.order_review_card_submitted_image_view, "field \'submittedImageView\'", ImageView.class);

        View view;
        // One lookup fills the submitButton field and also gets the onSubmitClicked handler, so
        // both refer to the same button.
        view = ViewFinder.findRequiredView(source, R.id.order_review_card_button, "field \'submitButton\' and method \'onSubmitClicked\'");
        target.submitButton = view;
        submitButtonView = view;
        // doClick forwards the tap to the card's package-private handler.
        view.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onSubmitClicked();
            }
        });

        target.submitLoadingView = ViewFinder.findRequiredView(source, R.id.order_review_card_submit_loading_view, "field \'submitLoadingView\'");

        // The summary header has no field on the card; only its click is bound, and that click
        // toggles the summary.
        view = ViewFinder.findRequiredView(source, R.id.order_review_card_summary_header_layout, "method \'onSummaryHeaderClicked\'");
        summaryHeaderView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onSummaryHeaderClicked();
            }
        });

        // The refresh button retries loading through onRefreshClicked.
        view = ViewFinder.findRequiredView(source, R.id.order_review_card_refresh_orders_button, "method \'onRefreshClicked\'");
        refreshView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onRefreshClicked();
            }
        });

        // The array order matches the @BindViews order: the collapsed view first, then the
        // expanded or summary view.
        target.restaurantImageViews = ViewFinder.arrayOf(new NetworkImageView[]{ ViewFinder.findRequiredViewAsType(source, R.id.order_review_card_collapsed_restaurant_image_view, "field \'restaurantImageViews\'", NetworkImageView.class),
                ViewFinder.findRequiredViewAsType(source, R.id.order_review_card_expanded_restaurant_image_view, "field \'restaurantImageViews\'", NetworkImageView.class) });

        target.orderDateTextViews = ViewFinder.arrayOf(new TextView[]{ ViewFinder.findRequiredViewAsType(source, R.id.order_review_card_collapsed_order_date_text_view, "field \'orderDateTextViews\'", TextView.class),
                ViewFinder.findRequiredViewAsType(source, R.id.order_review_card_summary_date_text_view,"field \'orderDateTextViews\'", TextView.class) });

        target.orderTotalTextViews = ViewFinder.arrayOf(new TextView[]{ ViewFinder.findRequiredViewAsType(source, R.id.order_review_card_collapsed_order_total_text_view, "field \'orderTotalTextViews\'", TextView.class),
                ViewFinder.findRequiredViewAsType(source, R.id.order_review_card_summary_total_text_view, "field \'orderTotalTextViews\'", TextView.class) });

        target.orderItemsTextViews = ViewFinder.arrayOf(new TextView[]{ ViewFinder.findRequiredViewAsType(source, R.id.order_review_card_collapsed_order_items_text_view, "field \'orderItemsTextViews\'", TextView.class),
                ViewFinder.findRequiredViewAsType(source, R.id.order_review_card_summary_items_text_view, "field \'orderItemsTextViews\'", TextView.class) });
    }

    @Override
    public final void unbind() {
        OrderReviewCardView target = this.target;
        // A second unbind throws, because the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the card's references to its views.
        target.loadingView = null;
        target.expandedContentView = null;
        target.collapsedContentView = null;
        target.errorContentView = null;
        target.submittedView = null;
        target.collapsedNameTextView = null;
        target.expandedNameTextView = null;
        target.reviewInputEditText = null;
        target.summaryIcon = null;
        target.summaryView = null;
        target.foodRatingBar = null;
        target.speedRatingBar = null;
        target.moneyRatingBar = null;
        target.submittedImageView = null;
        target.submitButton = null;
        target.submitLoadingView = null;
        target.restaurantImageViews = null;
        target.orderDateTextViews = null;
        target.orderTotalTextViews = null;
        target.orderItemsTextViews = null;

        // Removing the listeners stops taps from reaching a card that is no longer bound.
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
        summaryHeaderView.setOnClickListener(null);
        summaryHeaderView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
