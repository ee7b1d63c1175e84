package com.raldador.function.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.raldador.TestHHApplication;
import com.raldador.ViewTexts;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.authorization.AuthorizationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppLinks;
import unnamed.BaseNavigationActivity;
import unnamed.UserSession;

/** Job 2: a link through LaunchActivity opens its screen on top of home; back returns home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private static Intent launch(Intent link) {
        Robolectric.buildActivity(LaunchActivity.class, link).setup();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static MyOrderActivity open(String link) {
        return Robolectric.buildActivity(MyOrderActivity.class, launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)))).setup().get();
    }

    private static String top(BaseNavigationActivity activity) {
        return activity.getCurrentFragment().getTag();
    }

    @Test
    public void linksOpenTheirScreensAboveHome() {
        Application app = RuntimeEnvironment.getApplication();
        String[][] links = {
            {"foodorder://foodorder.example/screen/takeaways?postcode=ec1a1bb", "RESTAURANT_LIST_TAG"},
            {"foodorder://foodorder.example/screen/menu?restaurantId=r1&deliveryPostcode=EC1A1BB", "RESTAURANT_MENU_TAG"},
            {"https://foodorder.example/pizza-roma/menu", "RESTAURANT_MENU_TAG"},
            {"foodapp://foodapp.example/screen/chat", "navigation_help"},
        };
        for (String[] link : links) {
            MyOrderActivity home = open(link[0]);
            assertEquals(link[0], link[1], top(home));
            if (!link[1].equals("navigation_help")) {
                TestHHApplication.waitFor(() -> ViewTexts.find(home.getCurrentFragment().getView(), "Pizza Roma") != null);
            }
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("navigation_home", top(home));
        }
        assertEquals("HHZopimChatActivity", shadowOf(app).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));

        MyOrderActivity menu = open("foodorder://foodorder.example/screen/menu_item?restaurantId=r1&menuItemId=p9");
        assertEquals("RESTAURANT_MENU_TAG", top(menu));
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("MenuItemComposerActivity"));

        // A guest's order link signs the guest in and records the order: the guest home shows.
        MyOrderActivity guest = open("foodorder://foodorder.example/screen/order?order=77&customer=g77&guest=true&code=k");
        assertEquals(2, UserSession.getCurrent().getAuthType());
        assertEquals("HomeGuestFragment", guest.getCurrentFragment().getClass().getSimpleName());

        TestHHApplication.api().state.resetHashes.put("h14", "c14");
        Intent reset = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://foodorder.example/account/password-change/h14")));
        AuthorizationActivity auth = Robolectric.buildActivity(AuthorizationActivity.class, reset).setup().get();
        assertEquals("ResetPasswordFragment", auth.getCurrentFragment().getClass().getSimpleName());

        // A link the app builds itself goes to LaunchActivity and opens its screen.
        AppLinks.startViewIntent(guest, AppLinks.screenUriWithParam("takeaways", "postcode", "N11AA"));
        Intent own = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), app.getPackageManager().resolveActivity(own, 0).activityInfo.name);
        assertEquals("RESTAURANT_LIST_TAG", top(Robolectric.buildActivity(MyOrderActivity.class, launch(own)).setup().get()));
    }
}
