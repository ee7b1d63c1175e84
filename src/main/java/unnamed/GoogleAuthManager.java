/*
 * Wraps Google Sign-In as a process-wide singleton. init must run first: it replaces any earlier
 * instance, keeps a weak reference to the context, and builds a GoogleApiClient only when Play
 * Services reports success. silentSignIn hands the work to SilentSignInAction, which calls back
 * into handleSignInResult to store the ID token in the APPLICATION preference file. The signingIn
 * flag is shared with that action: while it is set, new silent sign-ins are refused and signOut
 * does nothing. Each callback that ends an attempt clears it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallbacks;
import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.Subscriber;

public final class GoogleAuthManager implements GoogleApiClient.OnConnectionFailedListener {
    private static GoogleAuthManager instance;
    public GoogleApiClient apiClient;
    public WeakReference<Context> contextRef;
    private int playServicesStatus = -1;

    public int attemptCount = 0;
    boolean signingIn = false;

    /**
     * Creates a bare instance without context or client if init has not run; such an instance
     * cannot save tokens, and its silent sign-in fails.
     */
    public static GoogleAuthManager getInstance() {
        if (instance == null) {
            instance = new GoogleAuthManager();
        }
        return instance;
    }

    public static void init(Context context) {
        instance = new GoogleAuthManager();
        instance.contextRef = new WeakReference(context);

        // Zero is ConnectionResult.SUCCESS; any other status leaves apiClient null, so silent
        // sign-in errors out and signOut does nothing.
        instance.playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (instance.isPlayServicesAvailable()) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestIdToken("YOUR_CLIENT_ID.apps.googleusercontent.com").build();
            instance.apiClient = new GoogleApiClient
                    .Builder(context)
                    .addOnConnectionFailedListener(instance)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
        }
    }

    /**
     * Needs the context from init to still be alive; a cleared weak reference hands null to
     * PreferenceFile.
     */
    private SharedPreferences.Editor prefsEditor() {
        return PreferenceFile.APPLICATION.getPrefsEditor(contextRef.get());
    }

    public final void saveToken(String token) {
        prefsEditor().putString("GOOGLE_TOKEN", token).apply();
    }

    public final Observable<Void> silentSignIn() {
        return Observable.create(new SilentSignInAction(this)).subscribeOn(Schedulers.io());
    }

    /**
     * On success, stores the ID token, emits one null item and completes. On failure, posts
     * AuthTypeEvent(GOOGLE), and the emitter completes without a value.
     */
    final void handleSignInResult(Subscriber<? super Void> emitter, GoogleSignInResult result) {
        GoogleSignInAccount googleAccount = result.getSignInAccount();
        if (result.isSuccess() && googleAccount != null) {
            saveToken(googleAccount.getIdToken());
            emitter.onNext(null);
            emitter.onCompleted();
            return;
        }
        MainThreadBus.getInstance().post(new AuthTypeEvent(AuthType.GOOGLE));
        emitter.onCompleted();
    }

    public final void signOut() {
        // Runs only when no attempt is in progress and the client is connected; otherwise the
        // stored token is left in place.
        if (!this.signingIn && this.apiClient != null && this.apiClient.isConnected()) {
            this.signingIn = true;
            // The stored token is removed whether the sign-out succeeds or fails.
            Auth.GoogleSignInApi.signOut(this.apiClient).setResultCallback(new ResultCallbacks<Status>() {
                @Override
                public final void onSuccess(Status status) {
                    GoogleAuthManager.this.signingIn = false;
                    prefsEditor().remove("GOOGLE_TOKEN").apply();
                }

                @Override
                public final void onFailure(Status status) {
                    GoogleAuthManager.this.signingIn = false;
                    prefsEditor().remove("GOOGLE_TOKEN").apply();
                }
            });
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed connection ends any pending attempt, so later sign-in or sign-out calls are not
        // blocked.
        this.signingIn = false;
    }

    public final boolean isConnected() {
        return this.apiClient != null && this.apiClient.isConnected();
    }

    public final boolean isConnecting() {
        return this.apiClient != null && this.apiClient.isConnecting();
    }

    public final boolean isPlayServicesAvailable() {
        return this.playServicesStatus == 0;
    }

    public interface BooleanCallback {
        void onResult(boolean value);
    }
}
