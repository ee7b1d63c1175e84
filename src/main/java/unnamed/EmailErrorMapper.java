/*
 * Error mapper that finds the first API error entry with code "email" and turns it into an
 * EmailError carrying that entry's message. Any non-API throwable, or an API error with no such
 * entry, is re-emitted unchanged through the single shared INSTANCE.
 */
package unnamed;

import rx.Observable;

final class EmailErrorMapper implements Func1<Throwable, Observable<Void>> {

    private EmailErrorMapper() {
    }

    static final Func1<Throwable, Observable<Void>> INSTANCE
            = new EmailErrorMapper();

    @Override
    public final Observable<Void> call(Throwable throwable) {
        if (!ApiErrorChecks.isApiError(throwable)) {
            return Observable.error(throwable);
        }
        ApiErrorException apiException = (ApiErrorException)throwable;
        for (ApiError e : apiException.errors) {
            if ("email".equals(e.code)) {
                return Observable.error(
                        new PasswordResetApi.EmailError(e.message));
            }
        }

        return Observable.error(throwable);
    }
}
