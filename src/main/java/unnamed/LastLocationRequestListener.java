/*
 * Completion handler used by requestLocation. A fresh, accurate last-known fix is dispatched
 * directly; otherwise it starts live updates, which the fetcher receives in onLocationResult.
 * isRequesting keeps a second set of updates from starting while one runs, and stopLocationUpdates
 * resets it.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class LastLocationRequestListener implements OnCompleteListener<Location> {

    private final LocationUtils fetcher;

    LastLocationRequestListener(final LocationUtils fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onComplete(Task<Location> task) {
        final LocationUtils fetcher = this.fetcher;
        Location location = task.isSuccessful() ? task.getResult() : null;
        boolean isNewLocation = task.isSuccessful() && location != null && LocationUtils.isFreshAndAccurate(location);
        // use old accurate location
        if (isNewLocation) {
            GaEventTracker.logLabeledEvent(fetcher.activity, GeolocationEvent.BUTTON_TAPPED, "last_known_used");
            fetcher.dispatchLocation(location);
        } else if (!fetcher.isRequesting) {

            // request new location
            fetcher.isRequesting = true;

            GaEventTracker.logLabeledEvent(fetcher.activity, GeolocationEvent.BUTTON_TAPPED, "request_for_new");

            fetcher.locationClient.requestLocationUpdates(fetcher.locationRequest, fetcher, null);
            GaTimingTracker.startTimer("New_location");

            if (fetcher.isPlayServicesAvailable) {
                // The timeout is armed only with Play Services. After TIMEOUT_MS it stops updates
                // and reports onTimeout.
                fetcher.handler.postDelayed(fetcher.timeoutRunnable, LocationUtils.TIMEOUT_MS);
            }
        }
    }
}
