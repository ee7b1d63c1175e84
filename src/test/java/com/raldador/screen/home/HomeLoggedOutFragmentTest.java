package com.raldador.screen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.location_change.LocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PostcodeStore;

/** Job 5, logged out: a typed postcode is stored and its search opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeLoggedOutFragmentTest {

    @Test
    public void findOpensSearchForTypedPostcode() {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        HomeLoggedOutFragment home = (HomeLoggedOutFragment) activity.getSupportFragmentManager().findFragmentByTag("navigation_home");
        ((EditText) home.getView().findViewById(2131755772)).setText("EC1A 1BB");
        home.getView().findViewById(2131755773).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("RESTAURANT_LIST_TAG"));
        assertEquals("EC1A1BB", PostcodeStore.getPostcode(activity));
    }

    @Test
    public void findWithMalformedPostcodeOpensPostcodeEntry() {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        HomeLoggedOutFragment home = (HomeLoggedOutFragment) activity.getSupportFragmentManager().findFragmentByTag("navigation_home");
        ((EditText) home.getView().findViewById(2131755772)).setText("EC1 XYZ");
        home.getView().findViewById(2131755773).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", PostcodeStore.getPostcode(activity));
    }
}
