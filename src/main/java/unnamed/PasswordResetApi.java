/*
 * Asks the server to start a password reset for one address, sent as a JSON object under the key
 * email. The response body is ignored, so the returned Observable reports only completion or an
 * error. On failure, EmailErrorMapper turns an email-coded API error into EmailError. The nested
 * error types carry the server's message as detail, and TokenErrorMapper raises TokenError.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import rx.Observable;

public final class PasswordResetApi {

    static class ResetError extends Error {
        private String detail;
        ResetError(String detail) {
            this.detail = detail;
        }
        @SuppressWarnings("unused")
        public String getDetail() {
            return detail;
        }
    }

    public final static class EmailError extends ResetError {
        EmailError(String detail) {
            super(detail);
        }
    }

    public final static class TokenError extends ResetError {
        TokenError(String detail) {
            super(detail);
        }
    }

    public static Observable<Void> requestPasswordReset(String email) {
        ApiRequestBuilder builder = ApiRequestBuilder
                .newJsonRequest(1, "/auth/forgot-password");
        JsonObject obj = new JsonObject();
        obj.add("email", new JsonPrimitive(email));
        builder.body = new Gson().toJson(obj);
        // VoidBodyReader returns null without reading, which matches the Observable<Void> result.
        builder.parser = VoidBodyReader.INSTANCE;
        ApiRequest r = builder.build();
        HttpClient http = HttpClient.getInstance();
        return http.execute(r).onErrorResumeNext(EmailErrorMapper.INSTANCE);
    }
}
