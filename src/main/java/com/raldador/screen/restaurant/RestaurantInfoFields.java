/*
 * Holds the views of a restaurant header, including pairs of matching layouts in the main and
 * sticky headers. It also provides static helpers that build the opening-status text and a tinted
 * status icon. The constructor binds the views, creates a RestaurantText, and subscribes an
 * InfoLayoutSelectionListener to the image view's state stream, storing the unbinder and the
 * subscription in fields. The visibility helpers map one number or flag to GONE or VISIBLE for a
 * single view.
 */
package com.raldador.screen.restaurant;

import com.raldador.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldador.common_ui.widget.NetworkImageView;

import unnamed.BasketItemOption;
import unnamed.InfoLayoutSelectionListener;
import unnamed.OpeningHours;
import unnamed.OpeningStatus;
import unnamed.Restaurant;
import unnamed.RestaurantText;
import unnamed.TimeUtils;
import rx.Subscription;

public class RestaurantInfoFields {
    Unbinder unbinder;
    /**
     * Subscription to the image view's state stream, stored so that it can be unsubscribed.
     */
    Subscription imageSubscription;

    @BindView(R.id.restaurantInfoLayout) public ViewGroup infoLayout;
    @BindView(R.id.restaurantImageView) NetworkImageView restaurantImageView;

    @BindView(R.id.restaurantStatusTextView) TextView statusTextView;
    @BindView(R.id.restaurantNewBadgeView) View newBadgeView;
    @BindView(R.id.restaurantTopBadgeView) View topBadgeView;
    @BindView(R.id.restaurantTasteTestBadgeView) View tasteTestBadgeView;

    @BindView(R.id.restaurantNameTextView) TextView nameTextView;
    @BindView(R.id.restaurantCuisinesTextView) TextView cuisinesTextView;

    @BindView(R.id.restaurantReviewsTextView) TextView reviewsTextView;
    @BindView(R.id.restaurantReviewsRatingBar) RatingBar reviewsRatingBar;
    @BindView(R.id.restaurantHoursLabelTextView) TextView hoursLabelTextView;
    @BindView(R.id.restaurantHoursValueTextView) TextView hoursValueTextView;
    @BindView(R.id.stickyMovTextView) TextView movTextView;
    @BindView(R.id.restaurantDistanceTextView) TextView distanceTextView;
    @BindView(R.id.restaurantDeliveryTextView) TextView deliveryTextView;

    /**
     * Each array holds the main-header layout first and the sticky-header layout second.
     */
    @BindViews({R.id.restaurantReviewsLayout, R.id.stickyReviewsLayout})
    View[] reviewsLayouts;

    @BindViews({R.id.restaurantHoursLayout, R.id.stickyHoursLayout})
    View[] hoursLayouts;

    @BindViews({R.id.restaurantMinOrderLayout, R.id.stickyMinOrderLayout})
    View[] movLayouts;

    @BindViews({R.id.restaurantDistanceLayout, R.id.stickyDistanceLayout})
    View[] distanceLayouts;

    @BindViews({R.id.restaurantDeliveryLayout, R.id.stickyDeliveryLayout})
    View[] deliveryLayouts;

    private RestaurantText text;

    /**
     * Any error on the image state stream is rethrown as an Error inside the subscriber, so it
     * surfaces as a crash instead of being dropped.
     */
    RestaurantInfoFields(View view) {
        unbinder = ButterKnife.bind(this, view);
        text = new RestaurantText();

        imageSubscription = restaurantImageView.getStateSubject()
                .subscribe(new InfoLayoutSelectionListener(this), e -> {
                    throw new Error(e);
                });
    }

    /**
     * Only exactly zero hides the view. Any other value, negatives included, shows it.
     */
    public static final void hideWhenZero(int value, View view) {
        if (value == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static final void hideWhenTrue(boolean value, View view) {
        view.setVisibility(value ? View.GONE : View.VISIBLE);
    }

    public static final void hideWhenFlagged(boolean isGone, View view) {
        view.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds a label such as "<status> (<today's hours>)". Today's entry is found with the UK
     * calendar, and todayHours.open chooses which hours string is used. CLOSED drops the hours, so
     * only the status appears. A null status returns an empty string. A status other than the
     * three known ones yields only " (<hours>)", including the leading space.
     */
    static String openingStatusText(Context c, Restaurant details) {
        StringBuilder builder = new StringBuilder();
        OpeningStatus status = details.status;

        if (status != null) {
            String detailsHours = null;
            OpeningHours hours = details.deals;

            if (hours != null && hours.hasHours()) {

                BasketItemOption todayHours = hours.findHoursFor(TimeUtils.ukCalendar());

                if (todayHours != null && todayHours.isValid()) {
                    detailsHours = c.getString(todayHours.open ? 2131296653 :
                            2131296690);
                }
            }

            if (OpeningStatus.OPEN.equals(status)) {
                builder.append(c.getString(2131296906));
            } else if (OpeningStatus.OPEN_LATER.equals(status)) {
                builder.append(c.getString(2131297011));
            } else if (OpeningStatus.CLOSED.equals(status)) {
                detailsHours = null;
                builder.append(c.getString(2131296647));
            }

            if (!TextUtils.isEmpty(detailsHours)) {
                builder.append(" (").append(detailsHours).append(')');
            }
        }

        return builder.toString();
    }

    /**
     * Returns null when the status is null. Otherwise it wraps one status drawable and tints it by
     * status, leaving an unknown status untinted. DrawableCompat.wrap allows setTint to work on
     * older platform versions.
     */
    static Drawable openingStatusIcon(Context context, Restaurant details) {
        OpeningStatus status = details.status;
        Drawable icon = null;

        if (status != null) {
            icon = DrawableCompat.wrap(ContextCompat.getDrawable(context, 2130837629));

            if (OpeningStatus.OPEN.equals(status)) {
                DrawableCompat.setTint(icon, ContextCompat.getColor(context, 2131624082));
            } else if (OpeningStatus.OPEN_LATER.equals(status)) {
                DrawableCompat.setTint(icon, ContextCompat.getColor(context, 2131624120));
            } else if (OpeningStatus.CLOSED.equals(status)) {
                DrawableCompat.setTint(icon, ContextCompat.getColor(context, 2131624076));
            }
        }

        return icon;
    }
}
