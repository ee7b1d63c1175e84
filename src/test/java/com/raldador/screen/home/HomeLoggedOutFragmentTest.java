package com.raldador.screen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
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
import org.robolectric.annotation.GraphicsMode;

import unnamed.PostcodeStore;

/** Job 5, logged out: a typed postcode is stored and its search opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeLoggedOutFragmentTest {

    /** A finger's down and up at the view's centre, sent through the window as a device sends them. */
    private static void touch(MyOrderActivity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void findOpensSearchForTypedPostcode() {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        HomeLoggedOutFragment home = (HomeLoggedOutFragment) activity.getSupportFragmentManager().findFragmentByTag("navigation_home");
        ((EditText) home.getView().findViewById(2131755772)).setText("EC1A 1BB");
        touch(activity, home.getView().findViewById(2131755773));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("RESTAURANT_LIST_TAG"));
        assertEquals("EC1A1BB", PostcodeStore.getPostcode(activity));
    }

    /** Find restaurants shows below the app bar: a touch on it with a malformed postcode asks for one. */
    @Test
    public void findWithMalformedPostcodeOpensPostcodeEntry() {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        HomeLoggedOutFragment home = (HomeLoggedOutFragment) activity.getSupportFragmentManager().findFragmentByTag("navigation_home");
        ((EditText) home.getView().findViewById(2131755772)).setText("EC1 XYZ");
        touch(activity, home.getView().findViewById(2131755773));
        assertEquals(LocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", PostcodeStore.getPostcode(activity));
    }

    /** The home's own app bar stands over the default one: its menu icon shows, and a touch opens the side drawer. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void menuIconOpensTheDrawer() {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        View icon = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                icon = toolbar.getChildAt(i);
            }
        }
        Bitmap drawn = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(drawn));
        boolean shows = false;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                shows |= drawn.getPixel(x, y) >>> 24 != 0;
            }
        }
        assertTrue(shows);
        touch(activity, icon);
        DrawerFragmentTest.frames(activity.drawerFragment);
        assertTrue(activity.drawerFragment.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }
}
