package unnamed;

/**
 * Makes sign-in failures reach subscribers as AuthException, wrapping others with the login
 * provider. The login method is cleaned up unless the error concerns credentials only.
 */
final class SessionErrorHandler implements Func1<Throwable, Observable2<Void>> {

    @Override
    public final Observable2<Void> call(Throwable throwable) {
        AuthException authError;
        UserSession session = this.session;
        if (throwable instanceof AuthException) {
            authError = (AuthException)throwable;
        } else {
            authError = AuthException.fromLoginError(
                    session.authMethod.getProvider(), throwable);
        }
        if (!authError.isCredentialsOnly()) {
            session.authMethod.cleanup();
        }
        return Observable2.error(authError);
    }

    SessionErrorHandler(UserSession session) {
        this.session = session;
    }


    private final UserSession session;
}
