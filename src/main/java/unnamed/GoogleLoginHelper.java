package unnamed;

import android.support.v4.app.Fragment;

import com.google.android.gms.auth.api.Auth;

/**
 * Starts Google sign-in from the fragment that implements Callback; the result comes back to that
 * fragment's onActivityResult, which reports it through GoogleSignInCallback.
 */
public final class GoogleLoginHelper {
    private static final int REQUEST_SIGN_IN = 9001;

    public interface Callback {
        void startGoogleLogin();

        void showGoogleError();
    }

    public final Callback callback;
    /**
     * Set while the sign-in screen is open, so a second tap does not start another one.
     */
    public boolean signInInProgress;

    public GoogleLoginHelper(Callback callback) {
        this.callback = callback;
    }

    public final void signIn() {
        if (signInInProgress) {
            return;
        }
        GoogleAuthManager authManager = GoogleAuthManager.getInstance();
        // Without Play services there is no client to sign in with.
        if (authManager.apiClient == null) {
            callback.showGoogleError();
            return;
        }
        signInInProgress = true;
        ((Fragment) callback).startActivityForResult(
                Auth.GoogleSignInApi.getSignInIntent(authManager.apiClient), REQUEST_SIGN_IN);
    }
}
