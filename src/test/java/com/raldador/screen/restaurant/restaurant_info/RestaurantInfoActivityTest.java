package com.raldador.screen.restaurant.restaurant_info;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.raldador.TestHHApplication;
import com.raldador.ViewTexts;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.restaurant.MenuFragment;
import com.raldador.screen.restaurant.MenuFragmentTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import unnamed.PaymentSource;

/** Job 9: the menu's More details and Reviews show the restaurant's fees, hours and reviews. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantInfoActivityTest {

    @Test
    public void detailsAndReviewsFromMenu() {
        MyOrderActivity home = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        MenuFragment menu = MenuFragmentTest.openMenu(home);
        menu.moreDetailsButton.performClick();
        RestaurantInfoActivity info = Robolectric.buildActivity(RestaurantInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TestHHApplication.waitFor(() -> ViewTexts.find(ViewTexts.laidOut(info.getWindow().getDecorView()), "Tom") != null);
        View root = info.getWindow().getDecorView();
        // Delivery fees from the nearest to the farthest area, and the minimum order.
        assertNotNull(ViewTexts.find(root, "£1.50 to £3.50"));
        assertNotNull(ViewTexts.find(root, "£10.00"));
        // Other tests rate orders of Pizza Roma too: the count is the stand-in's.
        int count = TestHHApplication.api().state.restaurants.get("r1").reviews.size();
        assertNotNull(ViewTexts.find(root, "Based on " + count + " reviews of Pizza Roma"));
        assertNotNull(ViewTexts.find(root, "Great crust"));
    }

    @Test
    public void reviewsPageInTwentyAtATime() {
        List<State.Review> reviews = TestHHApplication.api().state.restaurants.get("r3").reviews;
        for (int i = 1; i <= 21; i++) {
            reviews.add(new State.Review("Reader " + i, "EC1V", "2024-01-01", 40, 40, 40, "Review " + i));
        }
        try {
            MyOrderActivity home = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
            home.onOrderUpdated(new PaymentSource(null, "EC1V9HX"), "r3");
            home.getSupportFragmentManager().executePendingTransactions();
            MenuFragment menu = (MenuFragment) home.getSupportFragmentManager().findFragmentByTag("RESTAURANT_MENU_TAG");
            TestHHApplication.waitFor(() -> menu.restaurant != null);
            menu.reviewsButton.performClick();
            RestaurantInfoActivity info = Robolectric.buildActivity(RestaurantInfoActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            View root = info.getWindow().getDecorView();
            TestHHApplication.waitFor(() -> ViewTexts.find(ViewTexts.laidOut(root), "Show more") != null);
            assertNotNull(ViewTexts.find(root, "Review 20"));
            assertNull(ViewTexts.find(root, "Review 21"));

            ViewTexts.click(root, "Show more");
            TestHHApplication.waitFor(() -> ViewTexts.find(ViewTexts.laidOut(root), "Review 21") != null);
            // All 21 are in: no more to show.
            assertNull(ViewTexts.find(root, "Show more"));
        } finally {
            reviews.subList(reviews.size() - 21, reviews.size()).clear();
        }
    }
}
