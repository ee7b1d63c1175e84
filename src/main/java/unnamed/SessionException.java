/*
 * Error raised from sign-in, in two kinds: kind 1 carries a UserProfile and no cause, and kind 2
 * wraps the failure, optionally with a hint naming what went wrong. isCredentialsOnly tells the
 * first kind apart. fromLoginError picks the hint by provider type.
 */
package unnamed;

import java.util.List;

public final class SessionException extends Error {
    public UserProfile credentials;
    private int kind;
    public String providerHint;

    private SessionException(Throwable th) {
        super(th);
        this.kind = 2;
    }

    private SessionException(UserProfile newAccountPayload) {
        super((Throwable) null);
        this.kind = 1;
        this.credentials = newAccountPayload;
    }

    private SessionException(Throwable th, String str) {
        super(th);
        this.kind = 2;
        this.providerHint = str;
    }

    public static SessionException fromCredentials(UserProfile newAccountPayload) {
        return new SessionException(newAccountPayload);
    }

    public static SessionException fromLoginError(AuthType authType, Throwable th) {
        // For NATIVE and TMP, a 404 status gets the hint "credentials"; any other error is wrapped
        // without a hint.
        if (AuthType.NATIVE.equals(authType) || AuthType.TMP.equals(authType)) {
            return ApiErrorChecks.hasStatusCode(th, 404) ? new SessionException(th, "credentials") : wrap(th);
        }
        if (ApiErrorChecks.isApiError(th)) {
            // Other providers take as the hint the first error code that is provider, token or
            // no_email_provided, or null if none matches.
            return new SessionException(th, findProvider(((ApiErrorException) th).errors));
        }
        return wrap(th);
    }

    public static SessionException wrap(Throwable th) {
        return new SessionException(th);
    }

    private static String findProvider(List<ApiError> list) {
        for (ApiError responseField : list) {
            if (responseField.code.equals("provider") || responseField.code.equals("token") || responseField.code.equals("no_email_provided")) {
                return responseField.code;
            }
        }
        return null;
    }

    public final boolean isCredentialsOnly() {
        return 1 == this.kind;
    }
}
