package unnamed;

import java.util.Calendar;

import rx.Observable;

/**
 * Fails for a complete expiry date whose month has already ended.
 */
public final class ExpirationWarningRule implements ValidationRule {
    @Override
    public final Observable<Boolean> check(String subject) {
        if (subject == null || !subject.matches("(0[1-9]|1[0-2])/[0-9]{2}")) {
            return Observable.just(true);
        }
        int month = Integer.parseInt(subject.substring(0, 2));
        int year = 2000 + Integer.parseInt(subject.substring(3));
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH) + 1;
        return Observable.just(year > currentYear || year == currentYear && month >= currentMonth);
    }
}
