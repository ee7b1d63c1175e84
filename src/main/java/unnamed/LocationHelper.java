package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.lang.ref.WeakReference;

/***
 * A wrapper class for the GMS Location Services API
 * (com.google.android.gms.location.FusedLocationProviderClient)
 */
public final class LocationHelper {

    public FusedLocationProviderClient fusedLocationClient;
    /**
     * Stays -1 until the constructor stores the check result. Only ConnectionResult.SUCCESS
     * enables the fused client.
     */
    private int playServicesStatus = -1;
    private LocationManager locationManager;
    /**
     * Created lazily without locking, so getInstance must be called from a single thread for only
     * one instance to exist.
     */
    private static LocationHelper instance;
    public WeakReference<Context> contextRef;

    private LocationHelper(Context context) {
        playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getInstance passes the application context, held here weakly.
        contextRef = new WeakReference<>(context);
        // Without Play Services fusedLocationClient stays null. getLastLocation checks
        // availability before using it.
        if (isPlayServicesAvailable()) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        }
    }

    /**
     * Returns the shared instance of LocationHelper, created with the application context.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            // The first caller's application context is kept, and later contexts are ignored.
            instance = new LocationHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Fetches the last location in a success listener, or passes null if it can't be fetched.
     *
     * @param listener OnSuccessListener to receive the location results in callback
     */
    public void getLastLocation(OnSuccessListener<Location> listener) {
        // Without Play Services or fine location permission, the listener is called at once with
        // null instead of a location.
        if (!isPlayServicesAvailable() ||
                ActivityTransitions.checkPermission(contextRef.get(), Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            listener.onSuccess(null);
        } else {
            // Even on success the listener can receive null when the fused provider has no last
            // location.
            fusedLocationClient.getLastLocation().addOnSuccessListener(listener);
        }
    }

    /**
     * Check if location provider is enabled.
     *
     * @param provider name of the location provider
     * @return true if provider is enabled. False otherwise.
     */
    public boolean isProviderEnabled(String provider) {
        boolean isEnabled = false;

        // Any exception from the LocationManager is swallowed and reported as disabled.
        try {
            isEnabled = locationManager.isProviderEnabled(provider);
        } catch (Exception e) {
            // NOOP
        }

        return isEnabled;
    }

    private boolean isPlayServicesAvailable() {
        return playServicesStatus == ConnectionResult.SUCCESS;
    }
}
