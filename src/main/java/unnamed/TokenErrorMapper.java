/*
 * Error mapper that turns the first API error entry coded "token" into a TokenError carrying that
 * entry's message. Non-API errors, and API errors without such an entry, are re-emitted unchanged.
 * It is shared through the single INSTANCE.
 */
package unnamed;

import rx.Observable;

public final class TokenErrorMapper implements
        Func1<Throwable, Observable<Object>> {
    @Override
    public final Observable<Object> call(Throwable throwable) {
        if (!ApiErrorChecks.isApiError(throwable)) {
            return Observable.error(throwable);
        }
        ApiErrorException apiException = (ApiErrorException)throwable;
        for (ApiError e : apiException.errors) {
            if ("token".equals(e.code)) {
                return Observable.error(
                        new PasswordResetApi.TokenError(e.message));
            }
        }

        return Observable.error(throwable);
    }

    private TokenErrorMapper() {
    }

    public static final Func1<Throwable, Observable<Object>> INSTANCE
            = new TokenErrorMapper();
}
