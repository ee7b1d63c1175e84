package com.raldador.screen.location_change.autolocate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.raldador.R;
import com.raldador.screen.location_change.LocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 6, device location, as far as it goes without Google Play services (fused location and the
 * map need them): the offer to locate the user, its refusals, and the map screen asking for the
 * location permission.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoLocateFragmentTest {

    private static LocationActivity start() {
        Bundle mode = new Bundle();
        mode.putInt("MODE_KEY", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class).putExtra("ARGUMENTS_KEY", mode);
        return Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
    }

    @Test
    public void locateMeAsksForLocation() {
        LocationActivity activity = start();
        activity.findViewById(R.id.locate_me_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no fix the map opens at the app's default location.
        ImproveLocationFragment improve = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImproveLocationFragment) improve = (ImproveLocationFragment) f;
        }
        assertEquals(ImproveLocationFragment.DEFAULT_LOCATION, improve.currentLatLng);
        assertNotNull(improve.mapFragment);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void refusalsAreCounted() {
        LocationActivity activity = start();
        TextView deny = activity.findViewById(R.id.deny_tv);
        assertEquals(activity.getString(R.string.No_thanks_plus), deny.getText().toString());
        deny.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.No_thanks), ((TextView) start().findViewById(R.id.deny_tv)).getText().toString());
    }
}
