/*
 * Headless fragment that turns an expired session into a fresh login attempt, and when that fails,
 * logs the user out and sends them to the home screen. attach adds it once per activity, except in
 * AuthorizationActivity. While resumed it is registered on MainThreadBus: a SessionExpiredEvent
 * starts reauthorize on the io scheduler, and an AuthTypeEvent triggers the logout. The failed
 * AuthType travels to the home screen as an ordinal under AUTH_ERROR_EXTRA, where getAuthError
 * reads it and clearAuthError removes it.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import com.squareup.otto.Subscribe;

import com.raldador.screen.authorization.AuthorizationActivity;

import rx.schedulers.Schedulers;

public final class AuthErrorFragment extends Fragment {

    public AuthErrorFragment() {
    }

    public static <T extends FragmentActivity> void attach(final T fragmentActivity) {
        if (!(fragmentActivity instanceof AuthorizationActivity)) {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            // The tag lookup keeps a second attach from adding another instance.
            Fragment fragment = fragmentManager.findFragmentByTag("AuthErrorHandler");
            if (fragment == null) {
                fragment = new AuthErrorFragment();
                fragmentManager.beginTransaction()
                        .add(fragment, "AuthErrorHandler")
                        .commit();
            }
        }
    }

    /**
     * Returns null when there is no bundle or no extra. The value is a stored ordinal, so
     * AuthType's order must match between writing and reading; an index past the end throws.
     */
    public static AuthType getAuthError(Bundle extras) {
        AuthType authType = null;
        if (extras != null) {
            String name = "AUTH_ERROR_EXTRA";
            int i = extras.getInt(name, -1);
            if (i != -1) {
                AuthType[] loginProviders = AuthType.values();
                authType = loginProviders[i];
            }
        }
        return authType;
    }

    public static void clearAuthError(Bundle extras) {
        if (extras != null) {
            String name = "AUTH_ERROR_EXTRA";
            // After removal, getAuthError on the same bundle returns null.
            extras.remove(name);
        }
    }

    /**
     * Bus events reach this fragment only between onResume and onPause, so register and unregister
     * must stay paired.
     */
    @Override
    public final void onResume() {
        super.onResume();
        MainThreadBus any = MainThreadBus.getInstance();
        any.register(this);
    }

    @Override
    public final void onPause() {
        MainThreadBus any = MainThreadBus.getInstance();
        any.unregister(this);
        super.onPause();
    }

    /**
     * The API answered 419: the session signs in again with its stored login. A failure comes back
     * as AuthTypeEvent.
     */
    @Subscribe
    public final void onSessionExpired(SessionExpiredEvent event) {
        UserSession.getCurrent().reauthorize()
                .subscribeOn(Schedulers.io())
                .subscribe(EmptyAction2.empty(), EmptyAction2.empty());
    }

    @Subscribe
    public final void onReauthorizationError(AuthTypeEvent it) {
        UserSession.logout();

        String name = "home";
        Uri uriScreen = AppLinks.screenUri(name);
        boolean hasAuth = false;

        // A null or TMP type sends no extras, so getAuthError on the home screen returns null; any
        // other type is passed on.
        AuthType authType = it.authType;
        if (authType != null) {
            AuthType tmp = AuthType.TMP;
            if (!tmp.equals(authType)) {
                hasAuth = true;
            }
        }

        Bundle bundle = null;
        if (hasAuth) {
            bundle = new Bundle();
            String name1 = "AUTH_ERROR_EXTRA";
            int i = authType.ordinal();
            bundle.putInt(name1, i);
        }

        AppLinks.startViewIntentWithOptions(getActivity(), uriScreen, bundle, null);
    }
}
