/*
 * Turns an account request's failure into a field-keyed AccountRequests.ValidationError. When
 * ApiErrorChecks.isApiError accepts the throwable, each ApiError code is matched against the
 * account_* names, and its message is stored under an integer slot. If any code matched, that
 * ValidationError is emitted through Observable.error; otherwise the original throwable is
 * re-emitted unchanged.
 */
package unnamed;

import rx.Observable;

public final class AccountErrorMapper implements Func1<Throwable, Observable<?>> {

    /**
     * The mapper keeps no state, and the private constructor makes this the only instance.
     */
    public static final Func1<Throwable, Observable<?>> INSTANCE = new AccountErrorMapper();

    private AccountErrorMapper() {
    }

    @Override
    public final Observable<?> call(Throwable throwable) {
        if (ApiErrorChecks.isApiError(throwable)) {
            // The cast depends on isApiError having accepted the throwable; the ValidationError
            // keeps the API error as its cause.
            final ApiErrorException apiError = (ApiErrorException) throwable;
            final AccountRequests.ValidationError error = new AccountRequests.ValidationError(apiError);

            for (ApiError apiFieldError : apiError.errors) {
                final String field = apiFieldError.code;
                final String message = apiFieldError.message;

                // Both name codes share slot 1, so when the server reports both, the later message
                // overwrites the earlier one in the SparseArray.
                if ("account_firstname".equals(field) || "account_lastname".equals(field)) {
                    // could be two fields, first and last name
                    error.addError(1, message);
                } else if ("account_mobile".equals(field)) {
                    error.addError(2, message);
                } else if ("account_password".equals(field)) {
                    error.addError(3, message);
                } else if ("account_email".equals(field)) {
                    error.addError(4, message);
                } else if ("account_postcode".equals(field)) {
                    error.addError(5, message);
                }
            }

            // If no code matched, the ValidationError is dropped and the caller gets the original
            // throwable, just as for errors that are not API errors.
            if (error.hasErrors()) {
                return Observable.error(error);
            }
        }

        return Observable.error(throwable);
    }
}
