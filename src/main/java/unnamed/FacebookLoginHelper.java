package unnamed;

import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * Facebook login from the fragment that implements Callback. The fragment passes its activity
 * results to callbackManager, which reports the outcome here.
 */
public final class FacebookLoginHelper implements FacebookCallback<LoginResult> {

    public interface Callback {
        void startFacebookLogin();

        void showFacebookError();

        void onFacebookAccountExists();
    }

    public final CallbackManager callbackManager;
    private final Callback callback;

    public FacebookLoginHelper(Callback callback) {
        this.callback = callback;
        this.callbackManager = CallbackManager.Factory.create();
    }

    /**
     * Without a set-up Facebook SDK (no app id) the login cannot start and fails at once.
     */
    public final void login() {
        if (!FacebookSdk.isInitialized()) {
            callback.showFacebookError();
            return;
        }
        LoginManager.getInstance().registerCallback(callbackManager, this);
        LoginManager.getInstance().logInWithReadPermissions((Fragment) callback,
                Arrays.asList("public_profile", "email"));
    }

    @Override
    public final void onSuccess(LoginResult result) {
        callback.startFacebookLogin();
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(FacebookException error) {
        // Facebook refuses a login while another of its users is signed in on the device.
        if (error instanceof FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
            callback.onFacebookAccountExists();
        } else {
            callback.showFacebookError();
        }
    }
}
