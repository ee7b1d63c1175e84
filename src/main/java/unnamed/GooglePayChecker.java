package unnamed;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.lang.ref.WeakReference;
import rx.Observable;
import rx.Subscriber;

/**
 * Checks whether Google Pay can be used on this device.
 */

public final class GooglePayChecker {

    /**
     * Not assigned anywhere in this class.
     */
    public static GooglePayChecker instance;
    /**
     * Null until the first Wallet answer arrives. After that, isPayAvailable answers from it
     * without asking again.
     */
    public Boolean cachedAvailable;

    /**
     * Held weakly so the checker does not keep the Context alive. getContext() may therefore
     * return null.
     */
    private WeakReference<Context> contextRef;

    public GooglePayChecker(Context context) {
        contextRef = new WeakReference<>(context);
    }

    final Context getContext() {
        return contextRef.get();
    }

    /**
     * Emits false without Play Services and the cached result once it is known.
     * Otherwise the app config decides whether the feature is enabled and which
     * Wallet environment is asked for readiness, on a new thread.
     */
    public final Observable<Boolean> isPayAvailable() {
        // Checked before the cache, so a cached true is not returned once Play Services stops
        // reporting SUCCESS.
        if (!isPlayServicesAvailable()) {
            return Observable.just(false);
        }
        if (cachedAvailable != null) {
            return Observable.just(cachedAvailable);
        }
        return AppConfigProvider.getInstance().observeConfig().flatMap(new PayAvailabilityMapper(this));
    }

    /**
     * Caches before checking the subscription, so an answer that arrives after unsubscribe still
     * serves the next call.
     */
    final void publishResult(Subscriber<? super Boolean> emitter, boolean isAvailable) {
        cachedAvailable = isAvailable;
        if (!emitter.isUnsubscribed()) {
            emitter.onNext(isAvailable);
            emitter.onCompleted();
        }
    }

    /**
     * Any ConnectionResult other than SUCCESS, such as missing, outdated or disabled, counts as
     * unavailable.
     */
    public final boolean isPlayServicesAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) == ConnectionResult.SUCCESS;
    }
}
