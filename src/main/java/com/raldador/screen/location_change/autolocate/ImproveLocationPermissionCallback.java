/*
 * Handles the outcome of the location permission request for ImproveLocationFragment. A completed
 * request shows an informational dialog. A grant fetches the last location through the fragment's
 * LocationUtils, and a denial falls back to manual postcode entry by clearing the postcode state.
 */
package com.raldador.screen.location_change.autolocate;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.raldador.R;

import unnamed.ActivityTransitions;
import unnamed.AlertDialogBuilder;
import unnamed.LastLocationCompleteListener;
import unnamed.LocationUtils;
import unnamed.PermissionHelper;

public final class ImproveLocationPermissionCallback extends PermissionHelper.PermissionCallback {
    private final ImproveLocationFragment fragment;

    public ImproveLocationPermissionCallback(ImproveLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestComplete() {
        AlertDialogBuilder.withFragment(fragment)
                .setTitle((CharSequence) fragment.getString(R.string.location_requested_title))
                .setMessage(fragment.getString(R.string.location_requested_message))
                .setPositiveButton(R.string.location_requested_ok, null)
                .show();
    }

    @Override
    public final void onPermissionGranted(String permission) {
        LocationUtils locationHelper = fragment.locationHelper;

        // A null listener means the fragment has passed onStop, so no fetch is started.
        if (locationHelper.listener != null) {
            Context context = locationHelper.activity;
            // The permission is checked again before the fetch, because it is only requested when
            // fine location is actually granted.
            if (ActivityTransitions.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {

                LastLocationCompleteListener completeListener =
                        new LastLocationCompleteListener(locationHelper);
                locationHelper.locationClient.getLastLocation().addOnCompleteListener(completeListener);
            }
        }
    }

    @Override
    public final void onPermissionDenied() {
        // Shows the overlay, FAB and small cloud so the user can enter a postcode by hand.
        fragment.clearPostcodeState();
    }
}
