/*
 * Feeds a RecyclerView with one row per review. onCreateViewHolder inflates the item layout, and
 * onBindViewHolder hands the review at that position, plus one restaurant string, to the holder.
 * The holder fills in the author, an averaged star rating, the comment, a cleaned date and an
 * optional restaurant reply. The list is kept by reference, so items the caller adds to it show
 * once the adapter is notified.
 */
package com.raldador.screen.restaurant.restaurant_info.reviews;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.R;
import com.raldador.common_ui.adapter.AbsViewHolder;

import java.util.List;
import java.util.Locale;

import unnamed.Review;

public final class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.ReviewViewHolder> {

    private final List<Review> reviews;
    private final String restaurant;

    ReviewsAdapter(List<Review> reviews, String restaurant) {
        this.reviews = reviews;
        this.restaurant = restaurant;
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shops_review, parent, false);
        return new ReviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int position) {
        holder.bindData(reviews.get(position), restaurant);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever requested.
        return reviews == null ? 0 : reviews.size();
    }

    static class ReviewViewHolder extends AbsViewHolder {

        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_rating)
        RatingBar userRating;
        @BindView(R.id.user_review)
        TextView userReview;
        @BindView(R.id.user_order_date)
        TextView userOrderDate;
        @BindView(R.id.restaurant_description)
        TextView restaurantDescription;
        @BindView(R.id.restaurant_reply)
        TextView restaurantReply;
        @BindView(R.id.restaurant_response)
        View restaurantResponse;

        ReviewViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(Review review, String restaurantName) {
            userName.setText(review.author);
            // The three sub-scores are averaged with a float divisor so the fraction survives:
            // quality 5, service 4 and value 4 give 13 / 3.0 ≈ 4.33 stars.
            userRating.setRating((review.quality + review.service + review.value) / 3.0F);
            userReview.setText(review.comment);
            // Comma-space pairs are removed before lone commas, so each ", " goes as one unit
            // instead of leaving a stray space behind.
            String reviewDate = review.date
                    .replace(", ", "")
                    .replace(",", "");
            // Locale.UK keeps the formatting fixed whatever the device locale is.
            userOrderDate.setText(String.format(Locale.UK, getContext().getString(R.string.on_padded), reviewDate));
            bindRestaurantAnswer(review, restaurantName);
        }

        private void bindRestaurantAnswer(Review review, String restaurantName) {
            // Restaurants answer response to the review
            // may come prefixed with "Response from restaurant:", which is stripped here.
            String answer = review.answer;
            if (answer != null) {
                answer = answer.replaceFirst("^Response from restaurant:", "").trim();
            }
            // Holders are recycled, so the else branch must hide the block; without it, a reply
            // bound for an earlier review would stay on a row whose review has none. A null
            // answer, or one that is only the prefix plus whitespace, counts as empty.
            if (!TextUtils.isEmpty(answer)) {
                restaurantDescription.setText(String.format(Locale.UK, getContext().getString(R.string.shop_response_from), restaurantName));
                restaurantReply.setText(answer);
                restaurantResponse.setVisibility(View.VISIBLE);
            } else {
                restaurantResponse.setVisibility(View.GONE);
            }
        }
    }
}
