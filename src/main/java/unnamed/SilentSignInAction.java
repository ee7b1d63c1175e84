/*
 * Subscription logic behind GoogleAuthManager.silentSignIn. It fails at once with
 * IllegalStateException when an attempt is already running or no client exists. A result that is
 * already available is handled synchronously; otherwise signingIn stays set until the callback
 * runs.
 */
package unnamed;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallbacks;
import com.google.android.gms.common.api.Status;
import rx.Observable;
import rx.Subscriber;

final class SilentSignInAction implements Observable.OnSubscribe {
    private final GoogleAuthManager auth;

    SilentSignInAction(GoogleAuthManager auth) {
        this.auth = auth;
    }

    @Override
    public final void call(Object obj) {
        final GoogleAuthManager manager = this.auth;
        final Subscriber emitter = (Subscriber) obj;
        // No flag is set on this early exit, so it does not block later calls.
        if (manager.signingIn || manager.apiClient == null) {
            emitter.onError(new IllegalStateException());
            return;
        }
        OptionalPendingResult<GoogleSignInResult> signInRes = Auth.GoogleSignInApi.silentSignIn(manager.apiClient);
        if (signInRes.isDone()) {
            manager.handleSignInResult(emitter, (GoogleSignInResult) signInRes.get());
            return;
        }
        manager.signingIn = true;
        signInRes.setResultCallback(new ResultCallbacks<GoogleSignInResult>() {
            @Override
            public final void onSuccess(GoogleSignInResult result) {
                manager.signingIn = false;
                manager.handleSignInResult(emitter, result);
            }

            @Override
            public final void onFailure(Status status) {
                manager.signingIn = false;
                MainThreadBus.getInstance().post(new AuthTypeEvent(AuthType.GOOGLE));
                emitter.onError(new IllegalStateException(String.valueOf(status)));
            }
        });
    }
}
