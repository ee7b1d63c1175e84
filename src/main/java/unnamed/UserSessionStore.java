/*
 * Saves and restores the current UserSession. The session object is sealed with KeyStoreHelper and
 * serialized to the private file UserData_V1, while the auth method's state, a provider key and a
 * logged-in flag go to the APPLICATION preferences. restoreSession runs only when no session is
 * current. It prefers the file and otherwise rebuilds an auth method from those preferences; in
 * both cases the auth method then reloads its state.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.crypto.SealedObject;

public final class UserSessionStore {
    public static synchronized void restoreSession(Context context) {
        if (UserSession.getCurrent() == null) {
            UserSession userSession = readSavedUser(context);
            SharedPreferences prefs = PreferenceFile.APPLICATION.getPrefs(context);
            // Without a saved session file, rebuild the login method from the stored preferences
            if (userSession == null) {
                AuthMethod auth = null;
                String appAuthProviderStr = prefs.getString("AUTH_TYPE", null);
                boolean appLoggedIn = prefs.getBoolean("LOGGED_IN", false);
                // A missing AUTH_TYPE means NATIVE. For example, with AUTH_TYPE absent and
                // LOGGED_IN true, stored credentials are restored; with LOGGED_IN false, the
                // session starts anonymous.
                AuthType appAuthProvider = appAuthProviderStr != null ? AuthType.fromKey(appAuthProviderStr) : AuthType.NATIVE;
                if (AuthType.GOOGLE.equals(appAuthProvider)) {
                    auth = new ThirdPartyAuthMethod();
                } else if (AuthType.FACEBOOK.equals(appAuthProvider)) {
                    auth = new SocialAuthMethod();
                } else if (AuthType.NATIVE.equals(appAuthProvider)) {
                    auth = appLoggedIn ? new PrefsCredentials() : new AnonymousAuthMethod();
                }
                userSession = new UserSession(auth);
            }
            userSession.authMethod.restore(prefs);
            UserSession.setCurrent(userSession);
        }
    }

    private static UserSession readSavedUser(Context context) {
        UserSession session = null;
        try (FileInputStream fileIn = context.openFileInput("UserData_V1")) {
            Object result;
            ObjectInputStream in = new ObjectInputStream(fileIn);
            result = in.readObject();
            // Accepts both sealed and plain serialized sessions; any failure, such as an absent
            // file or a failed unseal, yields null.
            if (result instanceof SealedObject) {
                session = (UserSession) KeyStoreHelper.unsealObject((SealedObject) result, context);
            } else if (result instanceof UserSession) {
                session = (UserSession) result;
            }
            in.close();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return session;
    }

    public static void saveSession(Context context) {
        UserSession user = UserSession.getCurrent();
        try {
            Object sealed = KeyStoreHelper.sealObject(user, context);
            // Mode 0 overwrites the file; if sealing or writing fails, the preferences below are
            // still updated.
            try (FileOutputStream fileOut = context.openFileOutput("UserData_V1", 0)) {
                ObjectOutputStream out = new ObjectOutputStream(fileOut);
                out.writeObject(sealed);
                out.close();
            }
        } catch (Exception e) {
            Log.e("UserSessionStore", "Could not write session file", e);
        }
        user = UserSession.getCurrent();
        if (user != null) {
            AuthMethod auth = user.authMethod;
            SharedPreferences.Editor prefs = PreferenceFile.APPLICATION.getPrefsEditor(context);
            auth.save(prefs);
            AuthType tmp = auth.getProvider();
            String providerKey = null;
            // A TMP provider stores no key; putString with null removes AUTH_TYPE, so the next
            // restore falls back to NATIVE.
            if (!AuthType.TMP.equals(tmp)) {
                providerKey = tmp.key;
            }
            prefs.putString("AUTH_TYPE", providerKey);
            prefs.putBoolean("LOGGED_IN", user.isFullyAuthenticated());
            prefs.apply();
        }
    }

    public static boolean hasSavedSession(Context context) {
        // True when the APPLICATION file holds any key at all, including keys written elsewhere,
        // such as the Google token.
        return !PreferenceFile.APPLICATION.getPrefs(context).getAll().isEmpty();
    }
}
