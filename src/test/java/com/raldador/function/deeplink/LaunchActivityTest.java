package com.raldador.function.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.raldador.TestHHApplication;
import com.raldador.ViewTexts;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.authorization.AuthorizationActivity;
import com.raldador.screen.checkout.CheckoutActivity;
import com.raldador.screen.checkout.TestBasket;
import com.raldador.screen.home.HomeLoggedInFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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

    /** A link to the running app, as Android delivers it: LaunchActivity on top, then the singleTop home's onNewIntent. */
    private static void deliver(ActivityController<MyOrderActivity> home, String link) {
        home.pause().newIntent(launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)))).resume();
        shadowOf(Looper.getMainLooper()).idle();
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
        MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class, launch(own)).setup().get();
        assertEquals("RESTAURANT_LIST_TAG", top(list));
        TestHHApplication.waitFor(() -> ViewTexts.find(list.getCurrentFragment().getView(), "Pizza Roma") != null);
    }

    @Test
    public void homeLinksWhileTheAppRunsShowHome() {
        ActivityController<MyOrderActivity> home = Robolectric.buildActivity(MyOrderActivity.class,
                launch(new Intent(Intent.ACTION_VIEW, Uri.parse("foodorder://foodorder.example/screen/home")))).setup();
        deliver(home, "foodorder://foodorder.example/screen/home");
        deliver(home, "foodorder://foodorder.example/screen/home");
        assertEquals("navigation_home", top(home.get()));
    }

    @Test
    public void listLinkWhileTheAppRunsAfterBackShowsTheList() {
        ActivityController<MyOrderActivity> home = Robolectric.buildActivity(MyOrderActivity.class,
                launch(new Intent(Intent.ACTION_VIEW, Uri.parse("foodorder://foodorder.example/screen/takeaways?postcode=ec1a1bb")))).setup();
        home.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        deliver(home, "foodorder://foodorder.example/screen/takeaways?postcode=N11AA");
        assertEquals("RESTAURANT_LIST_TAG", top(home.get()));
        TestHHApplication.waitFor(() -> ViewTexts.find(home.get().getCurrentFragment().getView(), "Pizza Roma") != null);
        home.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("navigation_home", top(home.get()));
    }

    @Test
    public void historyRatingAndMemberOrderLinksNeedSignIn() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("navigation_home", top(open("foodorder://foodorder.example/screen/order_history")));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(2131296733), message.getText().toString());
        open("foodorder://foodorder.example/screen/order?order=5&customer=c5");
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("SIGN_IN_DIRECTLY", false));

        HomeLoggedInFragmentTest.signIn("links2@example.com");
        assertEquals("navigation_history", top(open("foodorder://foodorder.example/screen/order_history")));
        open("foodorder://foodorder.example/screen/order_rate?orderId=5");
        assertEquals("5", shadowOf(app).getNextStartedActivity().getExtras().getString("ORDER_ID"));
    }

    @Test
    public void basketLinkNeedsItemsAndOnlyLaunchActivityRoutes() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("navigation_home", top(open("foodorder://foodorder.example/screen/basket")));
        assertNull(shadowOf(app).getNextStartedActivity());
        TestBasket.fill();
        open("foodorder://foodorder.example/screen/basket");
        assertEquals(CheckoutActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Without the time stamp that LaunchActivity adds, a link is not routed.
        Intent direct = new Intent(Intent.ACTION_VIEW, Uri.parse("foodorder://foodorder.example/screen/takeaways?postcode=EC1A1BB"));
        assertEquals("navigation_home", top(Robolectric.buildActivity(MyOrderActivity.class, direct).setup().get()));
        // An opaque link only relaunches the app.
        assertEquals(Intent.ACTION_MAIN, launch(new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:help@foodorder.example"))).getAction());
    }
}
