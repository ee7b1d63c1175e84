/*
 * Login method for a guest known only by email. Its sign-in body is a JSON object holding a guest
 * flag set to true plus the email, and it reports AuthType.TMP as its provider.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GuestCredentials extends AuthMethod {
    public GuestCredentials(String email) {
        this.email = email;
    }
    private String email;

    @Override
    final String toJsonToken() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only @Expose fields are written, so the payload's two annotated fields form the whole
        // body; a null email is left out under Gson's default null handling.
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        return gsonBuilder.create().toJson(new GuestPayload(email));
    }

    @Override
    final AuthType getProvider() {
        return AuthType.TMP;
    }

    static final class GuestPayload {
        GuestPayload(String email) {
            this.email = email;
        }

        @SerializedName("guest")
        @Expose(deserialize = false)
        boolean guest = true;
        @SerializedName("email")
        @Expose(deserialize = false)
        String email;
    }
}
