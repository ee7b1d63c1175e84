package unnamed;

import rx.Observable;

/**
 * Fails as soon as the number has all the digits its type takes and the check digit is wrong.
 */
public final class CardNumberWarningRule implements ValidationRule {
    public CardType cardType;

    @Override
    public final Observable<Boolean> check(String subject) {
        String digits = subject == null ? "" : subject.replace(" ", "");
        boolean complete = cardType != null && cardType != CardType.EMPTY && digits.length() >= cardType.maxLength;
        return Observable.just(!complete || passesLuhn(digits));
    }

    /**
     * The Luhn check digit test, e.g. true for "4111111111111111".
     */
    static boolean passesLuhn(String digits) {
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int digit = digits.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                return false;
            }
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return digits.length() > 0 && sum % 10 == 0;
    }
}
