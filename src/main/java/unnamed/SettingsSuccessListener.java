/*
 * Once location settings are satisfied, restarts the fetch through requestLocation, which checks
 * permission and the last known location again before starting updates.
 */
package unnamed;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

final class SettingsSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
    private final LocationUtils fetcher;

    SettingsSuccessListener(LocationUtils fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
        fetcher.requestLocation();
    }
}
