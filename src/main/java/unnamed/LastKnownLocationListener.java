/*
 * Handles the last-known-location result. It reports the location's accuracy and age as Analytics
 * timings, logs whether a location was found, and then starts the SafetyNet integrity check.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.TimeUnit;

final class LastKnownLocationListener implements OnSuccessListener<Location> {

    private final Context context;

    LastKnownLocationListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Location location) {
        Context context = this.context;
        String isFound = "no";
        if (location != null) {
            isFound = "yes";
            GaTimingTracker.sendTiming(context, "Geolocation", GaTimingTracker.toMillis(location.getAccuracy()), "Last_known_location_accuracy", location.getProvider());
            long age = System.currentTimeMillis() - location.getTime();
            // Age is bucketed by whole minutes. 5 min 59 s truncates to 5 and counts as max_5_min,
            // while 6 minutes counts as over_5_min.
            String ageType = TimeUnit.MILLISECONDS.toMinutes(age) > 5 ? "over_5_min" : "max_5_min";
            GaTimingTracker.sendTiming(context, "Geolocation", age, "Last_known_location_age", ageType);
        }
        GaEventTracker.logLabeledEvent(context, GeolocationEvent.LAST_KNOWN_AVAILABLE, isFound);
        // Runs whether or not a location was found.
        SafetyNetChecker.checkIntegrity(context);
    }
}
