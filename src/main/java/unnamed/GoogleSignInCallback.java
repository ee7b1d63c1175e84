package unnamed;

/**
 * Turns the Google sign-in result into the helper's callback: log in with the account, or say it
 * failed.
 */
public final class GoogleSignInCallback implements GoogleAuthManager.BooleanCallback {
    private final GoogleLoginHelper helper;

    public GoogleSignInCallback(GoogleLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onResult(boolean success) {
        if (success) {
            helper.callback.startGoogleLogin();
        } else {
            helper.callback.showGoogleError();
        }
    }
}
