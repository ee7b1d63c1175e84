/*
 * Handles the result of a device location request. It chooses where the improve-location map
 * opens, then calls showMap at that point, passing along the ready callback it was built with.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.raldador.screen.location_change.autolocate.ImproveLocationFragment;

public final class LocationFetchSuccessListener implements OnSuccessListener {
    private final ImproveLocationFragment fragment;
    private final ImproveLocationFragment.OnReadyCallback callback;

    @Override
    public final void onSuccess(Object object) {
        ImproveLocationFragment fragment = this.fragment;
        final ImproveLocationFragment.OnReadyCallback callback = this.callback;
        Location location = (Location) object;

        // fall back to the default location when there is no usable fix
        if (location == null || !LocationUtils.isWithinUk(location)) {
            // A null result, or one isWithinUk rejects, uses DEFAULT_LOCATION and leaves
            // postcodeKnown as it was.
            fragment.currentLatLng = ImproveLocationFragment.DEFAULT_LOCATION;
        }
        else {
            // Only a usable fix clears postcodeKnown. After that, camera moves keep the typed
            // postcode instead of reverse-geocoding the centre.
            fragment.postcodeKnown = false;
            fragment.currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        }

        fragment.showMap(fragment.currentLatLng, callback);
    }

    public LocationFetchSuccessListener(ImproveLocationFragment fragment,
                                        ImproveLocationFragment.OnReadyCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }
}
