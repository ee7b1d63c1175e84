package com.raldador.screen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.raldador.TestHHApplication;
import com.raldador.TestOrders;
import com.raldador.ViewTexts;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.checkout.CheckoutActivity;
import com.raldador.screen.order.OrderFragment;

import java.io.IOException;
import java.time.Clock;
import java.time.ZonedDateTime;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

import unnamed.AccountRequests;
import unnamed.ApiRequestBuilder;
import unnamed.HttpClient;
import unnamed.Order;
import unnamed.OrderRatingStore;
import unnamed.PrefsCredentials;
import unnamed.UserSession;

/** Job 5, signed in: the home shows the dashboard that the API computed for the saved address. */
@RunWith(RobolectricTestRunner.class)
public class HomeLoggedInFragmentTest {

    /**
     * Signs up a member with one saved address in EC1A 1BB and signs it in, as the sign-up and
     * sign-in screens do; the session becomes the current one.
     */
    public static UserSession signIn(String email) {
        ApiRequestBuilder create = ApiRequestBuilder.newJsonRequest(1, "/account/user");
        create.body = new Gson().toJson(new AccountRequests.AccountRequest("Ann Lane", "07700900123", email, "secret1", "EC1A1BB"));
        UserSession session = new UserSession(new PrefsCredentials(email, "secret1"));
        AtomicBoolean done = new AtomicBoolean();
        HttpClient.getInstance().execute(create.build()).flatMap(created -> {
            Map<String, String> home = new LinkedHashMap<>();
            home.put("location_id", "h-" + email);
            home.put("location_name", "Home");
            home.put("location_postcode", "EC1A1BB");
            home.put("location_email", email);
            home.put("location_address", "1 Long Lane, London");
            TestHHApplication.api().state.accountByEmail(email, "member").locations.put(home.get("location_id"), home);
            return session.signIn();
        }).flatMap(signedIn -> session.refreshAll()).subscribe(s -> done.set(true));
        TestHHApplication.waitFor(done::get);
        UserSession.setCurrent(session);
        return session;
    }

    @Test
    public void showsDashboardForSavedAddress() {
        signIn("home@example.com");
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        HomeLoggedInFragment home = (HomeLoggedInFragment) activity.getSupportFragmentManager().findFragmentByTag("navigation_home");
        TestHHApplication.waitFor(() -> !home.dashboard.sections.isEmpty());
        assertEquals("EC1A1BB", home.dashboard.location.value);
        assertEquals("Recommended", home.dashboard.sections.get(0).title);
        assertTrue(home.dashboard.cuisines.size() > 0);
        assertEquals(home.dashboard.sections.size(), home.restaurantsView.getAdapter().getItemCount());

        // A tap on a cuisine opens the search filtered by it; back, a tap on a restaurant opens its menu.
        home.cuisinesView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("RESTAURANT_LIST_TAG"));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView section = (RecyclerView) home.restaurantsView.getChildAt(0).findViewById(com.google.android.gms.R.id.restaurants);
        section.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("RESTAURANT_MENU_TAG"));
    }

    @Test
    public void refreshShowsNewOrderAndTapReordersIt() {
        UserSession session = signIn("reorder@example.com");
        TestHHApplication.api().state.accountByEmail("reorder@example.com", "member").balance = 250;
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        HomeLoggedInFragment home = (HomeLoggedInFragment) activity.getSupportFragmentManager().findFragmentByTag("navigation_home");
        TestHHApplication.waitFor(() -> !home.dashboard.sections.isEmpty() && home.accountBalanceAmount.isShown());
        assertTrue(home.accountBalanceAmount.getText().toString().contains("2.50"));
        assertEquals(View.GONE, home.ordersView.getVisibility());

        // An order placed meanwhile shows after a pull to refresh; a tap on it fills the basket again.
        TestOrders.placeCashOrder(session);
        home.refreshData();
        TestHHApplication.waitFor(() -> home.ordersView.getChildCount() > 0);
        assertEquals(1, home.dashboard.recentOrders.size());
        home.ordersView.getChildAt(0).performClick();
        TestHHApplication.waitFor(() -> !Order.getCurrent().isItemsEmpty());
        assertEquals(CheckoutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The card of the order just placed opens that order with its delivery address, as the history does. */
    @Test
    public void activeOrderCardOpensOrderWithItsAddress() throws IOException {
        UserSession session = signIn("card@example.com");
        String placed = HomeGuestFragmentTest.post("/api/android/order/place", session.token.value, "<order><restaurant id=\"r1\"/>"
                + "<type code=\"delivery\"/><payment-method type=\"CASH\"/><location id=\"h-card@example.com\"/><target asap=\"true\"/>"
                + "<items><item id=\"g1\" quantity=\"3\"/></items></order>");
        OrderRatingStore.recordOrder(RuntimeEnvironment.getApplication(), placed.replaceAll("(?s).*?<order[^>]* id=\"([^\"]+)\".*", "$1"));
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        HomeLoggedInFragment home = (HomeLoggedInFragment) activity.getSupportFragmentManager().findFragmentByTag("navigation_home");
        TestHHApplication.waitFor(() -> home.ordersView.getChildCount() > 0);
        home.ordersView.getChildAt(0).performClick();
        TestHHApplication.waitFor(() -> TestOrders.shown(activity, OrderFragment.class) != null);
        String shown = TestOrders.texts(ViewTexts.laidOut(TestOrders.shown(activity, OrderFragment.class).getView()));
        assertTrue(shown, shown.contains("[Delivery address][EC1A 1BB]"));
    }

    @Test
    public void orderOfRestaurantClosedTodayIsNotReordered() throws IOException {
        UserSession session = signIn("closed@example.com");
        State state = TestHHApplication.api().state;
        Clock clock = state.clock;
        try {
            // Ordered at Green Leaf on a Monday; it opens on weekdays only, and today is Saturday.
            state.clock = Clock.fixed(ZonedDateTime.of(2026, 3, 2, 10, 0, 0, 0, State.LONDON).toInstant(), State.LONDON);
            HomeGuestFragmentTest.post("/api/android/order/place", session.token.value, "<order><restaurant id=\"r3\"/>"
                    + "<type code=\"collection\"/><payment-method type=\"CASH\"/><items><item id=\"b1\" quantity=\"1\"/></items></order>");
            state.clock = Clock.fixed(ZonedDateTime.of(2026, 3, 7, 10, 0, 0, 0, State.LONDON).toInstant(), State.LONDON);
            MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
            HomeLoggedInFragment home = (HomeLoggedInFragment) activity.getSupportFragmentManager().findFragmentByTag("navigation_home");
            TestHHApplication.waitFor(() -> home.ordersView.getChildCount() > 0);
            home.ordersView.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(TestOrders.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(activity.getString(2131297054)));
            assertTrue(Order.getCurrent().isItemsEmpty());
        } finally {
            state.clock = clock;
        }
    }
}
