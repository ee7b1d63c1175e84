/*
 * Describes an availability rule read from an XML element: a day range, a time range, a type and
 * an expiry date, each falling back to a default when missing. isActiveToday checks the day range
 * against today's weekday, and isNotExpired compares today with the expiry date. isAvailable
 * additionally requires an empty type.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Element;

public final class Restriction implements Serializable {
    String name;
    public String timeFrom;
    public String timeTo;
    private String availableUntil;
    private int dayFromIndex;
    private int dayToIndex;
    private String type;

    public static Restriction fromElement(Element element) {
        if (element == null) {
            return null;
        }
        Restriction restriction = new Restriction();
        restriction.name = XmlUtils.getTextContent(element);
        // Missing days default to -1, and equal indices make the rule active every day.
        restriction.dayFromIndex = XmlUtils.getIntAttribute(element, "dayFrom", -1);
        restriction.dayToIndex = XmlUtils.getIntAttribute(element, "dayTo", -1);
        restriction.timeFrom = attributeOr(element, "timeFrom", "00:00:00");
        restriction.timeTo = attributeOr(element, "timeTo", "00:00:00");
        restriction.type = attributeOr(element, "type", "");
        restriction.availableUntil = attributeOr(element, "availableUntil", "0000-00-00");
        return restriction;
    }

    /**
     * A missing or empty attribute gives the default, so "" never replaces it.
     */
    private static String attributeOr(Element element, String str, String str2) {
        if (element != null && element.hasAttribute(str)) {
            String attribute = element.getAttribute(str);
            if (!TextUtils.isEmpty(attribute)) {
                str2 = attribute;
            }
        }
        return str2;
    }

    public final boolean isActiveToday() {
        // With Monday 1 to Friday 5, Wednesday 3 gives 2*2*4 = 16 and is active, while Sunday 0
        // gives -1*5*4 = -20 and is not; for Friday 5 to Monday 1, Sunday gives -5*1*-4 = 20 and
        // is active.
        int i = TimeUtils.ukCalendar().get(Calendar.DAY_OF_WEEK) - 1;
        // Days count from Sunday as 0; the range may wrap past the end of the week
        return this.dayFromIndex == this.dayToIndex
                || (i - this.dayFromIndex) * (this.dayToIndex - i) * (this.dayToIndex - this.dayFromIndex) >= 0;
    }

    public final boolean hasTimeRestriction() {
        // Only the default pair, with both times at 00:00:00, means no time restriction.
        return !this.timeFrom.equals(this.timeTo) || !this.timeFrom.equals("00:00:00");
    }

    public final boolean isNotExpired() {
        Calendar calendar = null;
        Date f = parseAvailableUntil();
        if (f != null) {
            calendar = TimeUtils.ukCalendar();
            calendar.setTime(f);
        }
        // The default date means no expiry. Otherwise the rule holds only while now is before the
        // start of that date, and an unparseable date counts as expired.
        if ("0000-00-00".equals(this.availableUntil) || (calendar != null && TimeUtils.ukCalendar().before(calendar))) {
            return true;
        }
        return false;
    }

    public final boolean isAvailable() {
        // Any non-empty type makes the rule unavailable, whatever the date.
        return isNotExpired() && TextUtils.isEmpty(this.type);
    }

    private Date parseAvailableUntil() {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.UK).parse(this.availableUntil);
        } catch (ParseException e) {
            Restriction.class.getSimpleName();
            Log.getStackTraceString(e);
            date = null;
        }
        return date;
    }

    public static String toShortTime(String date) {
        try {
            // "09:05:00" becomes "9:05"; text that does not parse is returned unchanged.
            return new SimpleDateFormat("H:mm", Locale.UK).format(new SimpleDateFormat("HH:mm:ss", Locale.UK).parse(date));
        } catch (Exception e) {
            return date;
        }
    }
}
