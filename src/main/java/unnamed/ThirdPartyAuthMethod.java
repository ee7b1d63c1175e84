/*
 * Google sign-in method: its token payload uses the Google token kept in application preferences,
 * and it relies on GoogleAuthManager for sign-out and silent sign-in.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import rx.Observable;

public final class ThirdPartyAuthMethod extends AuthMethod {

    /**
     * Serialized as {"provider":"google","token":...}; with a null token, Gson leaves the token
     * key out.
     */
    static final class GoogleTokenPayload {
        @SerializedName(value = "provider")
        @Expose(deserialize = false)
        String provider;
        @SerializedName(value = "token")
        @Expose(deserialize = false)
        String token;

        public GoogleTokenPayload(String str) {
            this.provider = "google";
            this.token = str;
        }
    }

    @Override
    public final void cleanup() {
        GoogleAuthManager.getInstance().signOut();
    }

    @Override
    public final Observable<Void> logoutAsync() {
        // Returns the silent sign-in observable; signing out is done in cleanup.
        return GoogleAuthManager.getInstance().silentSignIn();
    }

    @Override
    public final AuthType getProvider() {
        return AuthType.GOOGLE;
    }

    @Override
    public final String toJsonToken() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        GoogleAuthManager instance = GoogleAuthManager.getInstance();
        String string = PreferenceFile.APPLICATION.getPrefs(instance.contextRef.get()).getString("GOOGLE_TOKEN", null);
        // A stored token starts a silent sign-in whose results and errors are discarded, and the
        // stored value is still sent as it is.
        if (!StringUtils.isEmpty((CharSequence) string)) {
            instance.silentSignIn().subscribe(EmptyAction2.instance(), EmptyAction2.instance());
        }
        return gson.toJson(new GoogleTokenPayload(string));
    }
}
