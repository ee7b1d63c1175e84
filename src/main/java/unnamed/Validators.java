package unnamed;

import android.text.TextUtils;

import rx.Observable;

/**
 * The validation rules the forms add to their TextInputValidators.
 */
public final class Validators {

    private Validators() {
    }

    /**
     * Passes text of at least the given length.
     */
    public static final class MinLengthValidator implements ValidationRule {
        private int minLength;

        public MinLengthValidator(int minLength) {
            this.minLength = minLength;
        }

        public void setMinLength(int minLength) {
            this.minLength = minLength;
        }

        @Override
        public Observable<Boolean> check(String subject) {
            return Observable.just(subject != null && subject.length() >= minLength);
        }
    }

    public static final class EmailValidator implements ValidationRule {
        @Override
        public Observable<Boolean> check(String subject) {
            return Observable.just(unnamed.EmailValidator.isValidEmail(subject));
        }
    }

    /**
     * A required field: passes any text that is not blank.
     */
    public static final class RequiredValidator implements ValidationRule {
        @Override
        public Observable<Boolean> check(String subject) {
            return Observable.just(subject != null && TextUtils.getTrimmedLength(subject) > 0);
        }
    }

    /**
     * Passes at least two words, e.g. a first and a last name.
     */
    public static final class TwoWordValidator implements ValidationRule {
        @Override
        public Observable<Boolean> check(String subject) {
            return Observable.just(subject != null && subject.trim().split("\\s+").length >= 2);
        }
    }

    /**
     * Passes what could still become a UK mobile number.
     */
    public static final class PhoneValidator implements ValidationRule {
        @Override
        public Observable<Boolean> check(String subject) {
            return Observable.just(subject != null && PhoneNumberValidator.isPossibleUkNumber(subject));
        }
    }

    /**
     * Passes a complete, valid UK mobile number.
     */
    public static final class UrlValidator implements ValidationRule {
        @Override
        public Observable<Boolean> check(String subject) {
            return Observable.just(subject != null && PhoneNumberValidator.isValidUkMobile(subject));
        }
    }

    /**
     * Passes a valid postcode.
     */
    public static final class CardNumberValidator implements ValidationRule {
        @Override
        public Observable<Boolean> check(String subject) {
            return Observable.just(new Postcode(subject).isValid());
        }
    }
}
