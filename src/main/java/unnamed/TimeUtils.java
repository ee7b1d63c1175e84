/*
 * Formats and parses HH:mm times in the Europe/London zone with UK locale, and every Calendar is
 * built through ukCalendar. parseTimeOnDate puts a time onto the date of a reference Calendar. It
 * then shifts the result by a day so it falls in the same 05:00-to-05:00 day as that reference.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class TimeUtils {
    public static Calendar ukCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone("Europe/London"), Locale.UK);
    }

    public static Calendar getToday() {
        return ukCalendar();
    }

    public static String formatSeconds(long secs) {
        return formatTime(TimeUnit.SECONDS.toMillis(secs));
    }

    public static String formatTime(long time) {
        // A new SimpleDateFormat is made per call, so no formatter instance is shared between
        // threads.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.UK);
        format.setCalendar(ukCalendar());
        return format.format(time);
    }

    public static Calendar parseTimeOnDate(@NonNull Calendar currentDate, @NonNull String time) throws ParseException {
        Calendar calendar = ukCalendar();
        calendar.setTimeInMillis(currentDate.getTimeInMillis());
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.UK);
        // Only the hour and minute of the parsed Date are used; its own date part is ignored.
        Date d = format.parse(time);
        calendar.set(Calendar.HOUR_OF_DAY, d.getHours());
        calendar.set(Calendar.MINUTE, d.getMinutes());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // A day is treated as running from 05:00 to 05:00
        if (currentDate.get(Calendar.HOUR_OF_DAY) >= 5
                && calendar.get(Calendar.HOUR_OF_DAY) < 5) {
            // Example: with a reference of 23:10 and a time of "01:30", the result is 01:30 on the
            // next day; with a reference of 02:00 and a time of "22:00", it is 22:00 on the
            // previous day.
            addDays(calendar, 1);
        } else if (currentDate.get(Calendar.HOUR_OF_DAY) < 5
                && calendar.get(Calendar.HOUR_OF_DAY) >= 5) {
            addDays(calendar, -1);
        }

        return calendar;
    }

    private static void addDays(@NonNull Calendar date, int dayCount) {
        long t = date.getTimeInMillis();
        // Adds fixed 24-hour blocks, so across a summer-time change the local hour of the result
        // moves by one.
        t += TimeUnit.DAYS.toMillis(dayCount);
        date.setTimeInMillis(t);
    }
}
