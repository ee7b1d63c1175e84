package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

final class HttpDates {

    private HttpDates() {
    }

    /**
     * An RFC 1123 date such as "Sun, 06 Nov 1994 08:49:37 GMT" in epoch millis; 0 when it can't be
     * read.
     */
    static long parseHttpDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
