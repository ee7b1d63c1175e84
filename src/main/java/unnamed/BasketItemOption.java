package unnamed;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * One opening period of a restaurant (an item of OpeningHours): the day it applies to, its
 * opening and closing times ("HH:mm", UK time, a day running from 05:00 to 05:00), the service it
 * is for, and its flags. Callers read the times and the service under several names, which all
 * hold the same values.
 */
public final class BasketItemOption implements Serializable {
    public static final String DELIVERY = "delivery";
    public static final String COLLECTION = "collection";

    /**
     * Calendar.DAY_OF_WEEK of the period, or 0 for every day.
     */
    public final int day;
    public final String openingTime;
    public final String closingTime;
    /**
     * DELIVERY, COLLECTION, or null for both.
     */
    public final String service;
    public final boolean onlinePayment;
    /**
     * Orders may be placed ahead for this period while the restaurant is closed.
     */
    public final boolean bookable;

    public final String startTime;
    public final String opensAt;
    public final String time;
    public final String endTime;
    public final String closesAt;
    public final boolean delivery;
    public final boolean open;
    public final boolean collection;
    /**
     * Whether the period was open when it was read.
     */
    public final boolean openNow;

    public BasketItemOption(int day, String openingTime, String closingTime, String service,
                            boolean onlinePayment, boolean bookable) {
        this.day = day;
        this.openingTime = openingTime;
        this.closingTime = closingTime;
        this.service = service;
        this.onlinePayment = onlinePayment;
        this.bookable = bookable;
        this.startTime = openingTime;
        this.opensAt = openingTime;
        this.time = openingTime;
        this.endTime = closingTime;
        this.closesAt = closingTime;
        this.delivery = DELIVERY.equals(service);
        this.open = delivery;
        this.collection = COLLECTION.equals(service);
        this.openNow = isOpenAt(TimeUtils.ukCalendar());
    }

    public final boolean hasServiceType() {
        return service != null;
    }

    public final boolean isValid() {
        try {
            TimeUtils.parseTimeOnDate(TimeUtils.ukCalendar(), openingTime);
            TimeUtils.parseTimeOnDate(TimeUtils.ukCalendar(), closingTime);
            return true;
        } catch (ParseException | RuntimeException e) {
            return false;
        }
    }

    /**
     * The period applies to the given calendar's (05:00 to 05:00) day.
     */
    public final boolean isOn(Calendar calendar) {
        if (day == 0) {
            return true;
        }
        Calendar businessDay = TimeUtils.ukCalendar();
        businessDay.setTimeInMillis(calendar.getTimeInMillis() - TimeUnit.HOURS.toMillis(5));
        return businessDay.get(Calendar.DAY_OF_WEEK) == day;
    }

    /**
     * The given time lies on the period's day, at or after its opening and before its closing.
     */
    public final boolean isOpenAt(Calendar calendar) {
        if (!isOn(calendar)) {
            return false;
        }
        try {
            Calendar opens = TimeUtils.parseTimeOnDate(calendar, openingTime);
            Calendar closes = TimeUtils.parseTimeOnDate(calendar, closingTime);
            return !calendar.before(opens) && calendar.before(closes);
        } catch (ParseException | RuntimeException e) {
            return false;
        }
    }

    public final boolean isToday() {
        return isOn(TimeUtils.ukCalendar());
    }

    public final boolean isActive() {
        return isOpenAt(TimeUtils.ukCalendar());
    }

    public final boolean isClosed() {
        return !isActive();
    }
}
