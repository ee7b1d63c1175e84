/*
 * Base for sign-in providers: each reports its AuthType and a JSON token, and may override the
 * no-op persistence, cleanup and logout hooks.
 */
package unnamed;

import android.content.SharedPreferences;

import java.io.Serializable;
import rx.Observable;

public abstract class AuthMethod implements Serializable {
    abstract AuthType getProvider();

    void restore(SharedPreferences sharedPreferences) {
    }

    void save(SharedPreferences.Editor editor) {
    }

    void cleanup() {
    }

    Observable<Void> logoutAsync() {
        // By default logout completes at once with a single null item.
        return Observable.just((Void) null);
    }

    abstract String toJsonToken();
}
