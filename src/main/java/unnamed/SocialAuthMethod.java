/*
 * Facebook sign-in method: it serializes the current Facebook access token as a provider and token
 * JSON payload and starts a background refresh for older tokens. On cleanup it logs out of
 * Facebook.
 */
package unnamed;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class SocialAuthMethod extends AuthMethod {

    /**
     * Both fields are still written, because deserialize = false only stops reading; the JSON is
     * {"provider":"facebook","token":...}.
     */
    static final class FacebookTokenPayload {
        @SerializedName(value = "provider")
        @Expose(deserialize = false)
        String provider;
        @SerializedName(value = "token")
        @Expose(deserialize = false)
        String token;

        FacebookTokenPayload(String str) {
            this.provider = "facebook";
            this.token = str;
        }
    }

    @Override
    public final AuthType getProvider() {
        return AuthType.FACEBOOK;
    }

    @Override
    public final String toJsonToken() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String str = null;
        // When getCurrentAccessToken() gives null, the token stays null and Gson omits it from the
        // payload.
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null) {
            // Age in milliseconds since the token's last refresh.
            long age = Long.valueOf(new Date().getTime()) - token.getLastRefresh().getTime();
            // Tokens older than a day get refreshed in the background
            if (TimeUnit.MILLISECONDS.toDays(age) > 1L) {
                AccessToken.refreshCurrentAccessTokenAsync();
            }
            // The current token is sent even when a refresh has just started.
            str = token.getToken();
        }
        return gson.toJson(new FacebookTokenPayload(str));
    }

    @Override
    final void cleanup() {
        LoginManager.getInstance();
        LoginManager.getInstance().logOut();
    }
}
