/*
 * Turns a guest request's failure into an AccountRequests.ValidationError, matching the unprefixed
 * guest keys. It uses the same slot numbers as AccountErrorMapper for the same fields, so either
 * result can be read by the same keys. Guest codes include no password, so slot 3 is never filled
 * here.
 */
package unnamed;

import rx.Observable;

public final class GuestErrorMapper implements Func1<Throwable, Observable<?>> {

    public static final Func1<Throwable, Observable<?>> INSTANCE = new GuestErrorMapper();

    private GuestErrorMapper() {
    }

    @Override
    public final Observable<?> call(Throwable throwable) {
        if (ApiErrorChecks.isApiError(throwable)) {
            final ApiErrorException apiError = (ApiErrorException) throwable;
            final AccountRequests.ValidationError error = new AccountRequests.ValidationError(apiError);

            for (ApiError apiFieldError : apiError.errors) {
                final String field = apiFieldError.code;
                final String message = apiFieldError.message;

                // first_name and last_name share slot 1; if both arrive, the later message
                // replaces the earlier one.
                if ("first_name".equals(field) || "last_name".equals(field)) {
                    // could be two fields, first and last name
                    error.addError(1, message);
                } else if ("mobile".equals(field)) {
                    error.addError(2, message);
                } else if ("email".equals(field)) {
                    error.addError(4, message);
                } else if ("postcode".equals(field)) {
                    error.addError(5, message);
                }
            }

            // With no recognised code, the original throwable is passed on unchanged.
            if (error.hasErrors()) {
                return Observable.error(error);
            }
        }

        return Observable.error(throwable);
    }
}
