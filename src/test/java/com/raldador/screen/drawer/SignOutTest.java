package com.raldador.screen.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;

import com.raldador.R;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.authorization.SignInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MenuItem2;
import unnamed.Order;
import unnamed.UserSession;

/** Job 28: signing out from the drawer ends the session and empties the basket. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    /** Opens the drawer of the home screen, taps the row, and lets the drawer close. */
    public static MyOrderActivity tapDrawerRow(int row) {
        MyOrderActivity home = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        android.support.v4.widget.DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        home.findViewById(row).performClick();
        // Robolectric draws no frames, so the closing slide is ended at once.
        drawer.closeDrawer(Gravity.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void signingOutEndsTheSessionAndEmptiesTheBasket() {
        SignInTest.signedIn("signout@example.com", "secret1");
        Order.getCurrent().items.items.add(new MenuItem2());
        MyOrderActivity home = tapDrawerRow(R.id.auth);
        assertEquals(1, UserSession.getCurrent().getAuthType());
        assertTrue(Order.getCurrent().isItemsEmpty());
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("navigation_home"));
    }
}
