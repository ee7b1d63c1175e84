/*
 * Handles a failed location-settings check. When the status is RESOLUTION_REQUIRED, it starts the
 * system resolution dialog on the fetcher's activity with request code 543, and the result comes
 * back through that activity's onActivityResult. Other failures, and a failed send, end the fetch
 * with no callback.
 */
package unnamed;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

final class SettingsFailureListener implements OnFailureListener {
    private final LocationUtils fetcher;

    SettingsFailureListener(LocationUtils fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onFailure(Exception e) {
        // The failure must be an ApiException; any other type throws ClassCastException.
        if (((ApiException) e).getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            try {
                // Show the dialog by calling startResolutionForResult().
                ResolvableApiException rae = (ResolvableApiException) e;
                rae.startResolutionForResult(fetcher.activity, 543);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }
}
