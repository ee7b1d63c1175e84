/*
 * Completion handler for a last-known-location lookup. A successful, non-null result that
 * isFreshAndAccurate accepts is logged and dispatched through the fetcher at once. Otherwise it
 * asks the settings client whether the fetcher's settings request is satisfied. Success hands back
 * to requestLocation through SettingsSuccessListener, and failure goes to SettingsFailureListener.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LastLocationCompleteListener implements OnCompleteListener<Location> {

    private final LocationUtils fetcher;

    public LastLocationCompleteListener(LocationUtils fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onComplete(Task<Location> task) {
        final LocationUtils fetcher = this.fetcher;
        // A failed task counts as a null location, so it also leads to the settings check.
        Location location = task.isSuccessful() ? task.getResult() : null;
        boolean isNewLocation = task.isSuccessful() && location != null && LocationUtils.isFreshAndAccurate(location);
        // use old accurate location
        if (isNewLocation) {
            GaEventTracker.logLabeledEvent(fetcher.activity, GeolocationEvent.BUTTON_TAPPED, "last_known_used");
            fetcher.dispatchLocation(location);
        } else {
            // request new location
            Task<LocationSettingsResponse> settingsResponse = LocationServices
                    .getSettingsClient(fetcher.activity)
                    .checkLocationSettings(fetcher.settingsRequest);

            settingsResponse.addOnSuccessListener(new SettingsSuccessListener(fetcher));

            settingsResponse.addOnFailureListener(new SettingsFailureListener(fetcher));
        }
    }

}
