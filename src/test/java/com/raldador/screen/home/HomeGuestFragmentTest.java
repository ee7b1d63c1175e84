package com.raldador.screen.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raldador.TestHHApplication;
import com.raldador.TestOrders;
import com.raldador.ViewTexts;
import com.raldador.function.deeplink.LaunchActivity;
import com.raldador.screen.MyOrderActivity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.OrderRatingStore;

/** Job 5, guest: the link of a guest order leads to the guest home, which shows that order and follows its status. */
@RunWith(RobolectricTestRunner.class)
public class HomeGuestFragmentTest {

    /** A request to the API stand-in as the app sends it; the reply's body. */
    static String post(String path, String token, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(TestHHApplication.api().url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (token != null) c.setRequestProperty("Auth-Token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            StringBuilder s = new StringBuilder();
            for (int ch; (ch = in.read()) != -1; ) s.append((char) ch);
            return s.toString();
        }
    }

    @Test
    public void showsLastGuestOrder() throws IOException {
        // A guest orders garlic bread for collection at Pizza Roma.
        JsonObject guest = new Gson().fromJson(post("/api/v2/android/auth/signin", null, "{\"continue-as-guest\":false,"
                + "\"first_name\":\"Gus\",\"last_name\":\"Guest\",\"mobile\":\"07700900456\",\"email\":\"guest@example.com\",\"guest\":true}"), JsonObject.class);
        String placed = post("/api/android/order/place", guest.get("token").getAsString(), "<order><restaurant id=\"r1\"/>"
                + "<type code=\"collection\"/><payment-method type=\"CASH\"/><items><item id=\"g1\" quantity=\"1\"/></items></order>");
        String orderId = placed.replaceAll("(?s).*?<order[^>]* id=\"([^\"]+)\".*", "$1");

        Uri link = Uri.parse("foodapp://foodapp.example/screen/home?order=" + orderId + "&customer=" + guest.get("cust_id").getAsString()
                + "&guest=true&code=" + guest.get("code").getAsString());
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        Intent toHome = shadowOf(launch).getNextStartedActivity();
        // The order is the one the app holds, as after placing it.
        OrderRatingStore.recordOrder(RuntimeEnvironment.getApplication(), orderId);
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class, toHome).setup();
        MyOrderActivity activity = controller.get();
        HomeGuestFragment home = (HomeGuestFragment) activity.getSupportFragmentManager().findFragmentByTag("navigation_home");
        TestHHApplication.waitFor(() -> home.order != null);
        assertEquals(orderId, home.order.orderId);
        assertEquals(1, home.recyclerView.getAdapter().getItemCount());
        TestOrders.later(3, () -> TestHHApplication.waitFor(() -> TestOrders.texts(ViewTexts.laidOut(home.getView())).contains("[Ready to collect]")));
        // Leaving the screen stops its polling of the order's status.
        controller.pause().stop().destroy();
    }
}
