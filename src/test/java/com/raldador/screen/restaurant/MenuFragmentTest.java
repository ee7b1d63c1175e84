package com.raldador.screen.restaurant;

import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.view.View;

import com.raldador.TestHHApplication;
import com.raldador.ViewTexts;
import com.raldador.screen.MyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PaymentSource;

/** Job 8: a restaurant opened from the search shows its header, offers, recommended items and menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

    /** Opens the stand-in's Pizza Roma the way the search list does, and waits for its menu. */
    public static MenuFragment openMenu(MyOrderActivity home) {
        home.onOrderUpdated(new PaymentSource(null, "EC1A1BB"), "r1");
        home.getSupportFragmentManager().executePendingTransactions();
        MenuFragment menu = (MenuFragment) home.getSupportFragmentManager().findFragmentByTag("RESTAURANT_MENU_TAG");
        TestHHApplication.waitFor(() -> menu.restaurant != null && !menu.searchState.isSourceEmpty());
        return menu;
    }

    @Test
    public void showsMenuOffersAndSections() {
        MyOrderActivity home = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        MenuFragment menu = openMenu(home);
        View root = ViewTexts.laidOut(home.getWindow().getDecorView());
        assertNotNull(ViewTexts.find(root, "Pizza Roma"));
        assertNotNull(ViewTexts.find(root, "2 offers"));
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
}
