package unnamed;

import rx.Observable;

/**
 * An expiry date written MM/YY with a month from 01 to 12.
 */
public final class ExpirationRule implements ValidationRule {
    @Override
    public final Observable<Boolean> check(String subject) {
        return Observable.just(subject != null && subject.matches("(0[1-9]|1[0-2])/[0-9]{2}"));
    }
}
