package com.raldador.screen.restaurant;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;

import com.raldador.TestHHApplication;
import com.raldador.ViewTexts;
import com.raldador.screen.MyOrderActivity;

import java.time.Clock;
import java.time.ZonedDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import unnamed.Order;

import unnamed.PaymentSource;
import unnamed.RestaurantInfoDialog;

/** Job 8: a restaurant opened from the search shows its header, offers, recommended items and menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

    /** Opens the stand-in's Pizza Roma the way the search list does, and waits for its menu. */
    public static MenuFragment openMenu(MyOrderActivity home) {
        return openMenu(home, "r1");
    }

    private static MenuFragment openMenu(MyOrderActivity home, String restaurantId) {
        home.onOrderUpdated(new PaymentSource(null, "EC1A1BB"), restaurantId);
        home.getSupportFragmentManager().executePendingTransactions();
        MenuFragment menu = (MenuFragment) home.getSupportFragmentManager().findFragmentByTag("RESTAURANT_MENU_TAG");
        TestHHApplication.waitFor(() -> menu.restaurant != null && !menu.searchState.isSourceEmpty());
        return menu;
    }

    @Test
    public void showsMenuOffersAndSections() {
        MyOrderActivity home = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        MenuFragment menu = openMenu(home);
        View root = home.getWindow().getDecorView();
        // The offers come in their own request.
        TestHHApplication.waitFor(() -> ViewTexts.find(ViewTexts.laidOut(root), "2 offers") != null);
        assertNotNull(ViewTexts.find(root, "Pizza Roma"));
        assertNotNull(ViewTexts.find(root, "Garlic bread"));
        assertNotNull(ViewTexts.find(root, "Meal deals"));

        // A section opens on a tap, with its description; a price set by the size shows the smallest.
        ViewTexts.click(root, "Pizzas");
        ViewTexts.laidOut(root);
        assertNotNull(ViewTexts.find(root, "Stone baked, 10 or 14 inches"));
        View margherita = (View) ViewTexts.find(root, "Margherita").getParent().getParent();
        assertNotNull(ViewTexts.find(margherita, "£8.00"));

        ViewTexts.click(root, "10% off orders over 20 pounds");
        TestHHApplication.waitFor(() -> true);
        OffersDialog offers = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            offers = f instanceof OffersDialog ? (OffersDialog) f : offers;
        }
        assertNotNull(ViewTexts.find(ViewTexts.laidOut(offers.getView()), "Free side over 15 pounds"));
    }

    /** Golden Dragon opens 12:00 to 14:30 and 17:00 to 23:00: closed late at night, open later in the morning. */
    @Test
    public void closedOrOpenLaterRestaurantAddsNothingAtOnce() {
        State state = TestHHApplication.api().state;
        Clock clock = state.clock;
        try {
            state.clock = Clock.fixed(ZonedDateTime.of(2026, 3, 4, 23, 30, 0, 0, State.LONDON).toInstant(), State.LONDON);
            MyOrderActivity home = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
            View root = openMenu(home, "r2").getView();
            ViewTexts.click(root, "Mains");
            ViewTexts.click(root, "Sweet and sour chicken");
            TestHHApplication.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            assertNotNull(ViewTexts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Restaurant closed"));
            assertNull(shadowOf(home).getNextStartedActivity());

            state.clock = Clock.fixed(ZonedDateTime.of(2026, 3, 4, 10, 0, 0, 0, State.LONDON).toInstant(), State.LONDON);
            MyOrderActivity later = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
            root = openMenu(later, "r2").getView();
            ViewTexts.click(root, "Mains");
            ViewTexts.click(root, "Sweet and sour chicken");
            // The service and time are asked for first: the order would be a pre-order.
            TestHHApplication.waitFor(() -> later.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof RestaurantInfoDialog));
            assertNull(shadowOf(later).getNextStartedActivity());
            assertTrue(Order.getCurrent().items.isEmpty());
        } finally {
            state.clock = clock;
        }
    }
}
