/*
 * Drives one location fetch for an activity and reports to a LocationFetchListener. With Play
 * Services available, the constructor builds a high-accuracy request and a matching settings
 * request. requestLocation checks permission; then LastLocationRequestListener either dispatches a
 * recent fix or starts updates with a timeout. onLocationResult takes the first fix under 100 m,
 * stops updates and dispatches it. dispatchLocation applies an optional debug shift and calls
 * onLocationFound or onOutsideUk depending on a bounding-box test.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.raldador.screen.debug.DebugActivity;

import java.util.concurrent.TimeUnit;

@SuppressLint("MissingPermission")
public final class LocationUtils extends LocationCallback {

    /**
     * Oldest location we'll use from GMS last known. Max age is 5 minutes.
     */
    private static final long MAX_AGE_MS = TimeUnit.MINUTES.toMillis(5);
    /**
     * Fastest update interval
     */
    private static final long FASTEST_INTERVAL_MS = TimeUnit.SECONDS.toMillis(3);
    /**
     * Update interval, when location updates are requested
     */
    private static final long INTERVAL_MS = TimeUnit.SECONDS.toMillis(8);
    /**
     * Stop waiting for a new location after this timeout.
     */
    static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(30);
    /**
     * Assigned only when Play Services is available; null otherwise.
     */
    public FusedLocationProviderClient locationClient;
    LocationRequest locationRequest;
    LocationSettingsRequest settingsRequest;
    public Activity activity;


    public interface LocationFetchListener {
        void onSettingsReady();

        void onLocationFound(Location location);

        void onTimeout();

        void onOutsideUk();
    }

    /**
     * Set by the caller before requesting. The timeout clears it, after which dispatchLocation
     * drops any later fix.
     */
    public LocationFetchListener listener;

    //to ensure we don't make concurrent requests to the fetcher
    boolean isRequesting = false;
    /**
     * Fixed at construction; it also decides whether the timeout is posted and cancelled.
     */
    boolean isPlayServicesAvailable = false;

    /**
     * Bound to the Looper of the constructing thread, where the timeout runs, so the object must
     * be built on a thread that has one.
     */
    Handler handler = new Handler();
    /**
     * Fires TIMEOUT_MS (30 s) after updates start if no usable fix arrived. It stops updates,
     * reports onTimeout once and drops the listener.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            stopLocationUpdates();
            if (listener != null) {
                listener.onTimeout();
            }
            listener = null;
        }
    };

    public LocationUtils(Activity activity, FusedLocationProviderClient locationClient) {
        this.activity = activity;
        this.isPlayServicesAvailable =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.activity) == ConnectionResult.SUCCESS;
        if (isPlayServicesAvailable) {
            this.locationClient = locationClient;
            locationRequest = new LocationRequest()
                    .setInterval(INTERVAL_MS)
                    .setFastestInterval(FASTEST_INTERVAL_MS)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);
            settingsRequest = builder.build();
        }
    }

    /**
     * First checks for a <b>fresh</b> location from GMS,
     * if not found then request a new one.
     */
    public void requestLocation() {
        int permission = ActivityTransitions.checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        // Without the permission nothing happens, and no listener callback fires.
        if (permission == PackageManager.PERMISSION_GRANTED) {
            locationClient.getLastLocation()
                    .addOnCompleteListener(new LastLocationRequestListener(this));

        }
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        Location newLocation = locationResult.getLastLocation();
        // Fixes with accuracy of 100 m or worse are ignored, and updates keep running until a
        // better fix or the timeout.
        if (newLocation == null || !(newLocation.getAccuracy() < 100.0F)) {
            return;
        }

        GaTimingTracker.stopTimer(activity, "Geolocation", "New_location_success", "New_location");
        long timeInMillis = GaTimingTracker.toMillis(newLocation.getAccuracy());
        GaTimingTracker.sendTiming(
                activity,
                "Geolocation",
                timeInMillis,
                "New_location_accuracy",
                newLocation.getProvider());

        // Stopping before dispatch resets isRequesting and cancels the timeout, so the listener
        // callback can start a new request.
        stopLocationUpdates();
        dispatchLocation(newLocation);
    }

    public void stopLocationUpdates() {
        isRequesting = false;
        // The timeout is posted only with Play Services, so only then is there one to cancel.
        if (isPlayServicesAvailable) {
            handler.removeCallbacks(timeoutRunnable);
        }
        locationClient.removeLocationUpdates(this);
    }

    final void dispatchLocation(Location location) {
        if (listener == null) {
            return;
        }

        // The shift changes the passed Location in place. E.g. GER_TO_UK moves 52.52, 13.40 to
        // 51.456429, -0.227545, which is inside the box.
        String target = DebugActivity.getTargetTime(activity);
        if (target != null) {
            double latShift = 0;
            double lonShift = 0;
            // debug option: moves the coordinates by a fixed offset
            if (target.equals(DebugActivity.LocationShift.GER_TO_UK.toString())) {
                latShift = -1.063571;
                lonShift = -13.627545;
            } else if (target.equals(DebugActivity.LocationShift.PL_TO_UK.toString())) {
                latShift = 1.4259139999999988;
                lonShift = -22.258812;
            }
            location.setLatitude(location.getLatitude() + latShift);
            location.setLongitude(location.getLongitude() + lonShift);
        }

        if (isWithinUk(location)) {
            listener.onLocationFound(location);
        } else {
            listener.onOutsideUk();
        }
    }

    /**
     * Bounds are inclusive. E.g. 51.5, -0.12 passes, while 48.85, 2.35 fails on both axes.
     */
    public static boolean isWithinUk(Location location) {
        // these are values for the approximate bounding box for UK
        return location.getLatitude() >= 50.451317 && location.getLatitude() <= 61.048143 &&
                location.getLongitude() >= -7.581459 && location.getLongitude() <= 1.506729;
    }

    static boolean isFreshAndAccurate(Location location) {
        // Check that the location is fresh and accurate
        long now = System.currentTimeMillis();
        long timestamp = location.getTime();
        // Fresh means no older than MAX_AGE_MS, so a fix 4 minutes old passes and one 6 minutes
        // old fails. Accuracy must also be strictly under 100 m.
        boolean fresh = timestamp + MAX_AGE_MS >= now;
        return fresh && location.getAccuracy() < 100;
    }

}
