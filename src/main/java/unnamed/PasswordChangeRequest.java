/*
 * Sends a new password, its confirmation and a reset hash as JSON, then reads the reply into a
 * fresh instance of this same class. In that instance, three other fields carry the customer id,
 * the account email and a token. The @Expose serialize and deserialize flags decide which fields
 * belong to the request and which to the response. On success, create yields a new UserSession
 * that logs in with email-and-password credentials built from the reply. On an API error that
 * names form fields, it yields FieldErrors instead.
 */
package unnamed;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Reader;
import rx.Observable;

public final class PasswordChangeRequest {

    private PasswordChangeRequest() {
    }

    /**
     * Builds the outgoing body only; create passes its token argument in as hash.
     */
    private PasswordChangeRequest(String hash, String password, String confirmPassword) {
        this.hash = hash;
        this.password = password;
        this.confirmPassword = confirmPassword;
    }

    /**
     * Error holding one message per form field, keyed 0 for the token, 1 for the password and 2
     * for the confirmation. The array is sized for those three keys.
     */
    public final static class FieldErrors extends Error {
        public SparseArray<String> fieldErrors;
        private FieldErrors() {
            fieldErrors = new SparseArray<>(3);
        }
    }

    /**
     * The next three fields are written into the request, but with deserialize = false Gson never
     * fills them from a response.
     */
    @SerializedName("hash")
    @Expose(deserialize = false)
    private String hash;
    @SerializedName("password")
    @Expose(deserialize = false)
    private String password;
    @SerializedName("confirm_password")
    @Expose(deserialize = false)
    private String confirmPassword;

    /**
     * The next three fields are filled only from the response; with serialize = false they never
     * enter the request body.
     */
    @SerializedName("cust_id")
    @Expose(serialize = false)
    String customerId;
    @SerializedName("account_email")
    @Expose(serialize = false)
    String accountEmail;
    @SerializedName("token")
    @Expose(serialize = false)
    String token;

    /**
     * The token argument is sent under the hash key. password is declared final so the parser
     * below can copy it into the result.
     */
    public static Observable<UserSession> create(
            String token,
            final String password,
            String confirmPassword) {
        ApiRequestBuilder builder = ApiRequestBuilder
                .newJsonRequest(2, "/auth/forgot-password");
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Without this exclusion, every field would be serialized. With it, only the three request
        // fields remain, because the response fields carry serialize = false.
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        String body = gsonBuilder.create()
                .toJson(
                        new PasswordChangeRequest(token, password, confirmPassword)
                );
        builder.body = body;

        builder.parser = new ResponseCallback.ResponseParser<PasswordChangeRequest, Reader>() {
            @Override
            public PasswordChangeRequest parse(Reader reader) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.excludeFieldsWithoutExposeAnnotation();
                Gson gson = gsonBuilder.create();

                PasswordChangeRequest result = gson
                        .fromJson(reader, PasswordChangeRequest.class);

                // Gson cannot fill password because of its deserialize = false flag, so the
                // caller's value is copied in; the map step needs it to build the new credentials.
                result.password = password;
                return result;
            }
        };
        ApiRequest<PasswordChangeRequest> r = builder.build();
        return HttpClient.getInstance()
                .execute(r)
                .onErrorResumeNext(t -> {
                            // Turns an API error into one FieldErrors by mapping code token to 0,
                            // password to 1 and confirm_password to 2. For example, entries with
                            // codes password and email give a FieldErrors holding only key 1, and
                            // the email entry is dropped. A repeated code keeps its last message,
                            // since put replaces.
                            if (ApiErrorChecks.isApiError(t)) {
                                FieldErrors dest = new FieldErrors();
                                ApiErrorException apiException = (ApiErrorException)t;
                                for (ApiError e : apiException.errors) {
                                    if ("token".equals(e.code)) {
                                        dest.fieldErrors.put(0, e.message);
                                    } else if ("password".equals(e.code)) {
                                        dest.fieldErrors.put(1, e.message);
                                    } else if ("confirm_password".equals(e.code)) {
                                        dest.fieldErrors.put(2, e.message);
                                    }
                                }
                                // If no entry matched any of the three codes, the original error
                                // passes on unchanged, as does any non-API error.
                                if (dest.fieldErrors.size() != 0) {
                                    return Observable.error(dest);
                                }
                            }
                            return Observable.error(t);
                        }
                )
                .map(passwordChange -> {
                    // The new session's login method is PrefsCredentials, built from the email
                    // returned by the server and the password the caller supplied.
                    UserSession userSession = new UserSession(
                            new PrefsCredentials(passwordChange.accountEmail, passwordChange.password)
                    );
                    if (passwordChange != null) {
                        // The session also takes the customer id, email and token from the reply.
                        // The new AuthToken is stamped with the current time.
                        userSession.customerId = passwordChange.customerId;
                        userSession.accountEmail = passwordChange.accountEmail;
                        userSession.token = new AuthToken(passwordChange.token);
                    }
                    return userSession;
                });
    }
}
