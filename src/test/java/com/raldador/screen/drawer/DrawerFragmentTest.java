package com.raldador.screen.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.view.View;

import com.google.android.gms.R;
import com.raldador.TestHHApplication;
import com.raldador.TestOrders;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.authorization.AuthorizationActivity;
import com.raldador.screen.home.HomeLoggedInFragmentTest;
import com.raldador.screen.home.HomeLoggedOutFragment;
import com.raldador.screen.order_review.OrderReviewActivity;
import com.raldador.screen.payment.ManagePaymentsTest;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserSession;

/** Job 39: each row of the side drawer opens its screen once the drawer has closed. */
@RunWith(RobolectricTestRunner.class)
public class DrawerFragmentTest {

    /** Opens the drawer, taps the row and lets the drawer close, drawing frames as a device would. */
    private static void tap(MyOrderActivity activity, int row) {
        DrawerFragment drawer = activity.drawerFragment;
        drawer.drawerLayout.openDrawer(GravityCompat.START);
        frames(drawer);
        drawer.rootView.findViewById(row).performClick();
        frames(drawer);
    }

    public static void frames(DrawerFragment drawer) {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (drawer.drawerLayout != null) {
                drawer.drawerLayout.computeScroll();
            }
        }
    }

    @Test
    public void rowsOpenTheirScreens() {
        UserSession session = HomeLoggedInFragmentTest.signIn("drawer@example.com");
        TestHHApplication.api().state.accountByEmail("drawer@example.com", "member").cards.add(ManagePaymentsTest.savedCard("card-drawer", "1111"));
        // An order delivered a while ago waits for its rating.
        TestOrders.placeCashOrder(session);
        MyOrderActivity[] started = new MyOrderActivity[1];
        TestOrders.later(10, () -> {
            // The session knows the delivered order before the app starts, as after a sign-in.
            AtomicBoolean refreshed = new AtomicBoolean();
            session.refreshAll().subscribe(s -> refreshed.set(true));
            TestHHApplication.waitFor(refreshed::get);
            started[0] = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
            // The app refreshes the account as it starts; the drawer shows what that brought when it opens.
            TestHHApplication.waitFor(() -> session.isRefreshFresh() && !session.stateFlags.hasPending());
            started[0].drawerFragment.drawerLayout.openDrawer(GravityCompat.START);
            frames(started[0].drawerFragment);
        });
        MyOrderActivity activity = started[0];
        // The footer names the manifest's version.
        assertEquals("Raldador for Android ver. 1.0 (1)", activity.drawerFragment.appInfoTextView.getText().toString());
        // The saved-payments and rating rows are on for the saved card and the delivered order.
        assertEquals(View.VISIBLE, activity.drawerFragment.paymentsItem.getVisibility());
        assertTrue(activity.drawerFragment.rateOrderItem.isEnabled());
        // A push adds a notification, which the drawer counts.
        activity.sendBroadcast(new Intent("com.raldador.intent.APPBOY_PUSH_RECEIVED").setPackage(activity.getPackageName())
                .putExtra("t", "Pizza Roma").putExtra("a", "10% off tonight"));
        TestHHApplication.waitFor(() -> activity.drawerFragment.notificationsItemAmount.getVisibility() == View.VISIBLE);
        assertEquals("1", activity.drawerFragment.notificationsItemAmount.getText().toString());

        int[] rows = {R.id.orders, R.id.notifications, R.id.contact, R.id.locations, R.id.payment, R.id.help};
        String[] tags = {"navigation_history", "notifications_setting", "navigation_contact", "navigation_locations",
                "navigation_saved_payments", "navigation_help"};
        for (int i = 0; i < rows.length; i++) {
            tap(activity, rows[i]);
            assertNotNull(tags[i], activity.getSupportFragmentManager().findFragmentByTag(tags[i]));
        }
        tap(activity, R.id.rate_orders);
        assertEquals(OrderReviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity, R.id.home);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("navigation_help"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("navigation_home").isVisible());

        // Signing out from the drawer leaves the signed-out home; its auth row then opens sign-in.
        tap(activity, R.id.auth);
        assertEquals(HomeLoggedOutFragment.class, activity.getSupportFragmentManager().findFragmentByTag("navigation_home").getClass());
        tap(activity, R.id.auth);
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthorizationActivity.class.getName(), signIn.getComponent().getClassName());
        tap(activity, R.id.rate);
        assertEquals("market://details?id=com.raldador", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
