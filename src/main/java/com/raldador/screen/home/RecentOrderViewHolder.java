/*
 * Renders a past order as a card: a time label, the restaurant address as title, a pluralised item
 * count, the formatted total and a restaurant icon. The reorder button is enabled only when
 * delivery or collection is available. For orders in the current week of the year and under seven
 * days old, the label shows the weekday, plus a part-of-day word when the order is under two days
 * old. Older orders show an abbreviated month, the day with an ordinal suffix, and the year.
 */
package com.raldador.screen.home;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.common_ui.widget.NetworkImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.CurrencyFormatter;
import unnamed.TimeUtils;
import unnamed.Order;
import unnamed.Restaurant;

class RecentOrderViewHolder extends OrderViewHolder {

    /**
     * Hour ranges include the start and exclude the end. getDayPeriod tests only the first three,
     * so any hour they miss (22 to 23 and 0 to 4) takes its last branch.
     */
    enum DayPeriod {
        MORNING(5, 13),
        AFTERNOON(13, 18),
        EVENING(18, 22),
        NIGHT(22, 4);

        int startHour;
        int endHour;

        DayPeriod(int startHour, int endHour) {
            this.startHour = startHour;
            this.endHour = endHour;
        }

        final boolean contains(int hour) {
            return hour >= startHour && hour < endHour;
        }
    }

    @BindView(2131755416)
    TextView orderStatus;
    @BindView(2131755384)
    TextView orderItemsCount;
    @BindView(2131755383)
    TextView orderTotal;
    @BindView(2131755415)
    NetworkImageView restaurantIcon;
    @BindView(2131755418)
    AppCompatTextView reorderButton;

    private static final int DAYS_IN_WEEK = 7;

    private static final int TWO_DAYS = 2;

    RecentOrderViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(Order data) {
        orderStatus.setText(getTimeDescription(data));

        orderTitle.setText(data.restaurant.address);

        // The count both selects the plural form and fills its placeholder.
        orderItemsCount.setText(getContext().getResources()
                .getQuantityString(2131820548, data.itemCount,
                        data.itemCount));

        orderTotal.setText(CurrencyFormatter.formatCurrency(data.amount));
        Restaurant restaurant = data.restaurant;
        // Reorder is enabled when the restaurant offers delivery or collection.
        reorderButton.setEnabled(restaurant.isDeliveryAvailable || restaurant.isCollectionAvailable);

        setRestaurantIcon(data);
    }

    private String getTimeDescription(Order data) {
        Date orderedDate = data.target.getDate();

        String timeDescription;

        // Example: an order from yesterday in the same week gives a day difference of 1, under
        // both 7 and 2, so the label is weekday plus part of day. Four days ago in the same week
        // gives the weekday alone.
        if (checkIsOrderInTimeThresh(data, DAYS_IN_WEEK)) {
            String dayWithSuffix = checkIsOrderInTimeThresh(data, TWO_DAYS) ?
                    String.format("%s %s", getOrderDayOfWeek(data), getDayPeriod(orderedDate)) :
                    String.format("%s", getOrderDayOfWeek(data));

            timeDescription = getContext().getString(2131297035, dayWithSuffix);
        } else {
            SimpleDateFormat dateFormat = getPastWeekDateFormat(orderedDate);

            timeDescription = getContext().getString(2131297036, dateFormat.format(orderedDate));
        }

        return timeDescription;

    }

    /**
     * Subtracts the epoch-day numbers of now and the order time, so days are split at UTC midnight
     * rather than counted as elapsed 24-hour spans. The order must also share WEEK_OF_YEAR with
     * now, using the calendar from TimeUtils.ukCalendar.
     */
    private boolean checkIsOrderInTimeThresh(Order data, int thresh) {
        Calendar orderTime = TimeUtils.ukCalendar();
        orderTime.setTime(data.target.getDate());
        long diff = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()) - TimeUnit.MILLISECONDS.toDays(orderTime.getTimeInMillis());

        return diff < thresh && orderTime.get(Calendar.WEEK_OF_YEAR) == TimeUtils.ukCalendar().get(Calendar.WEEK_OF_YEAR);
    }

    private String getOrderDayOfWeek(Order data) {
        return new SimpleDateFormat("EEEE", Locale.UK).format(data.target.getDate());
    }


    /**
     * Takes the hour from a two-digit HH format and parses it: "07" becomes 7, which MORNING
     * contains.
     */
    private String getDayPeriod(Date orderTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH", Locale.UK);
        int hour = Integer.parseInt(dateFormat.format(orderTime));

        int timeRef;
        if (DayPeriod.MORNING.contains(hour)) {
            timeRef = 2131296866;
        } else if (DayPeriod.AFTERNOON.contains(hour)) {
            timeRef = 2131296541;
        } else if (DayPeriod.EVENING.contains(hour)) {
            timeRef = 2131296742;
        } else {
            timeRef = 2131296879;
        }

        return getContext().getString(timeRef);
    }

    /**
     * Chooses the suffix from the day's last digit, treating 11 to 13 apart: days 1 and 21 get st,
     * 22 gets nd, 23 gets rd, and 13 gets th.
     */
    private SimpleDateFormat getPastWeekDateFormat(Date orderedDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("d", Locale.UK);
        String day = dateFormat.format(orderedDate);

        dateFormat = day.endsWith("1") && !day.endsWith("11") ? new SimpleDateFormat("MMM d'st', yyyy", Locale.UK) :
                day.endsWith("2") && !day.endsWith("12") ? new SimpleDateFormat("MMM d'nd', yyyy", Locale.UK)
                        : day.endsWith("3") && !day.endsWith("13") ? new SimpleDateFormat("MMM d'rd', yyyy", Locale.UK) :
                        new SimpleDateFormat("MMM d'th', yyyy", Locale.UK);

        return dateFormat;
    }

    private void setRestaurantIcon(Order data) {
        String website = data.restaurant.website;
        restaurantIcon.setUrl(website);
    }
}
