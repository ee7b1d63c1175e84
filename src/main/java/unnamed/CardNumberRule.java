package unnamed;

import rx.Observable;

/**
 * A complete card number: a known type, a length that type allows and a correct check digit.
 */
public final class CardNumberRule implements ValidationRule {
    public CardType cardType;

    @Override
    public final Observable<Boolean> check(String subject) {
        String digits = subject == null ? "" : subject.replace(" ", "");
        boolean known = cardType != null && cardType != CardType.EMPTY && cardType != CardType.UNKNOWN;
        return Observable.just(known && digits.length() >= cardType.minLength
                && digits.length() <= cardType.maxLength && CardNumberWarningRule.passesLuhn(digits));
    }
}
