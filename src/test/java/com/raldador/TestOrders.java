package com.raldador;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldador.function.deeplink.LaunchActivity;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.history.HistoryOrdersFragment;
import com.raldador.screen.order.OrderFragment;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Clock;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppLinks;
import unnamed.PrefsCredentials;
import unnamed.UserSession;

/**
 * Accounts and orders for the after-order tests: a member made in the API stand-in and signed in
 * through the app's own sign-in, and cash orders placed at the stand-in as the app sends them.
 */
public final class TestOrders {
    private static int count;

    private TestOrders() {
    }

    /** A new member, signed in by UserSession.signIn and made the current session. */
    public static UserSession signInNewMember() {
        String email = "after" + (++count) + "-" + System.nanoTime() + "@example.com";
        send("POST", "/api/v2/android/account/user", null, "{\"account_firstname\":\"Ann\",\"account_lastname\":\"Lee\","
                + "\"account_mobile\":\"07700900123\",\"account_email\":\"" + email + "\",\"account_password\":\"secret1\"}");
        UserSession session = new UserSession(new PrefsCredentials(email, "secret1"));
        boolean[] done = new boolean[1];
        session.signIn().subscribe(v -> done[0] = true, e -> { throw new AssertionError(e); });
        TestHHApplication.waitFor(() -> done[0]);
        UserSession.setCurrent(session);
        return session;
    }

    /** A guest made by the guest checkout form, as {cust_id, code, token}. */
    public static String[] newGuest(String email) {
        String json = send("POST", "/api/v2/android/auth/signin", null, "{\"continue-as-guest\":true,\"guest\":true,\"first_name\":\"Gus\","
                + "\"last_name\":\"Tee\",\"mobile\":\"07700900456\",\"email\":\"" + email + "\"}");
        Matcher m = Pattern.compile("\"cust_id\":\"(\\w+)\".*\"token\":\"(\\w+)\".*\"code\":\"(\\w+)\"").matcher(json);
        if (!m.find()) throw new AssertionError(json);
        return new String[]{m.group(1), m.group(3), m.group(2)};
    }

    /** Fetches the account, addresses, orders and saved payments, as sign-in does. */
    public static void refresh(UserSession session) {
        boolean[] done = new boolean[1];
        session.refreshAccount().subscribe(v -> done[0] = true, e -> { throw new AssertionError(e); });
        TestHHApplication.waitFor(() -> done[0]);
    }

    /** A cash collection order of two garlic breads and a can at Pizza Roma; gives its id. */
    public static String placeCashOrder(UserSession session) {
        return placeCashOrder(session.token.value);
    }

    public static String placeCashOrder(String token) {
        return placeCashOrder(token, "<target asap=\"true\"/>");
    }

    /** The same order for the given target, such as a pre-order's. */
    public static String placeCashOrder(String token, String target) {
        String xml = send("POST", "/api/android/order/place", token,
                "<?xml version=\"1.0\"?><order menu=\"Pizza Roma\" order-hash=\"h" + System.nanoTime() + "\">"
                + "<type code=\"collection\"/><payment-method type=\"CASH\"/><restaurant id=\"r1\"/>" + target
                + "<items><item id=\"g1\" quantity=\"2\" for=\"Me\" name=\"Garlic bread\"/>"
                + "<item id=\"c1\" quantity=\"1\" for=\"Me\" name=\"Can of drink\"/></items><offers/></order>");
        Matcher m = Pattern.compile("<order id=\"(\\d+)\"").matcher(xml);
        if (!m.find()) throw new AssertionError(xml);
        return m.group(1);
    }

    /** Follows an app link the way the system does: through LaunchActivity to the screen it starts. */
    public static MyOrderActivity openLink(Uri link) {
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MyOrderActivity.class, next).setup().get();
    }

    /** Opens the order history by its link and taps the newest order, as a member does. */
    public static OrderFragment openNewestFromHistory() {
        MyOrderActivity activity = openLink(AppLinks.screenUri("order_history"));
        View history = shown(activity, HistoryOrdersFragment.class).getView();
        TestHHApplication.waitFor(() -> texts(history).contains("[3 items]"));
        ViewTexts.click(history, "Pizza Roma");
        TestHHApplication.waitFor(() -> shown(activity, OrderFragment.class) != null);
        return shown(activity, OrderFragment.class);
    }

    /** The resumed fragment of this class in the activity, or null. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed()) return type.cast(f);
        }
        return null;
    }

    /** The texts of the shown text views under the view, each in brackets. */
    public static String texts(View v) {
        if (v instanceof TextView) return v.isShown() ? "[" + ((TextView) v).getText() + "]" : "";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Runs the action with the API stand-in's clock moved on by the minutes. */
    public static void later(int minutes, Runnable action) {
        Clock clock = TestHHApplication.api().state.clock;
        TestHHApplication.api().state.clock = Clock.offset(clock, Duration.ofMinutes(minutes));
        try {
            action.run();
        } finally {
            TestHHApplication.api().state.clock = clock;
        }
    }

    private static String send(String method, String path, String token, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestHHApplication.api().url() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Auth-Token", token == null ? "" : token);
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(), "UTF-8")) {
                return in.useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
