/*
 * Header row for the reviews list: it inflates its own layout into itself and binds its child
 * views in the constructor. Each setter then only pushes a value into one of them, so the setters
 * can run in any order once construction is done.
 */
package com.raldador.screen.restaurant.restaurant_info.reviews;

import android.content.Context;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldador.R;

public class RestaurantScoreView extends RelativeLayout {

    @BindView(R.id.reviews_score)
    TextView restaurantScore;
    @BindView(R.id.reviews_score_rating)
    RatingBar restaurantScoreRating;
    @BindView(R.id.reviews_score_text)
    TextView restaurantName;

    public RestaurantScoreView(Context context) {
        super(context, null, 0);
        inflate(context, R.layout.view_shops_restaurant_score, this);
        ButterKnife.bind(this);
    }

    public void setRestaurantScore(String score) {
        restaurantScore.setText(score);
    }

    /**
     * Writes to the restaurantName field, which is bound to reviews_score_text, not to a name
     * view.
     */
    public void setRestaurantScoreDescription(String description) {
        restaurantName.setText(description);
    }

    public void setRestaurantScoreRating(float rating) {
        restaurantScoreRating.setRating(rating);
    }
}
