package com.raldador.screen.restaurant.restaurant_info;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.raldador.TestHHApplication;
import com.raldador.ViewTexts;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.restaurant.MenuFragment;
import com.raldador.screen.restaurant.MenuFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        assertNotNull(ViewTexts.find(root, "Based on 2 reviews of Pizza Roma"));
        assertNotNull(ViewTexts.find(root, "Great crust"));
    }
}
