package unnamed;

import rx.Observable;

/**
 * Makes sign-in failures reach subscribers as SessionException, wrapping others with the login
 * provider. The login method is cleaned up unless the error concerns credentials only.
 */
final class SessionErrorHandler implements Func1<Throwable, Observable<Void>> {

    @Override
    public final Observable<Void> call(Throwable throwable) {
        SessionException authError;
        UserSession session = this.session;
        if (throwable instanceof SessionException) {
            authError = (SessionException)throwable;
        } else {
            authError = SessionException.fromLoginError(
                    session.authMethod.getProvider(), throwable);
        }
        if (!authError.isCredentialsOnly()) {
            session.authMethod.cleanup();
        }
        return Observable.error(authError);
    }

    SessionErrorHandler(UserSession session) {
        this.session = session;
    }


    private final UserSession session;
}
