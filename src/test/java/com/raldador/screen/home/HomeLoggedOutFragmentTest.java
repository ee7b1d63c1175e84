package com.raldador.screen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageButton;

import com.raldador.R;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.drawer.DrawerFragmentTest;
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

    /** The home's own app bar stands over the default one: its menu icon opens the side drawer. */
    @Test
    public void menuIconOpensTheDrawer() {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        DrawerFragmentTest.frames(activity.drawerFragment);
        assertTrue(activity.drawerFragment.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }
}
