package com.raldador.screen.checkout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.raldador.TestHHApplication;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import unnamed.CheckoutManager;
import unnamed.OrderItemHelper;
import unnamed.MenuItem2;
import unnamed.Order;
import unnamed.PaymentSource;
import unnamed.PrefsCredentials;
import unnamed.ProductOption;
import unnamed.Restaurant;
import unnamed.ServiceType;
import unnamed.UserSession;

/** Fills a new current order the way the menu does: Pizza Roma, two garlic breads and a small Margherita. */
public final class TestBasket {
    public static MenuItem2 garlicBread;
    public static MenuItem2 pizza;

    /**
     * The server has priced the order and no validation is running: each send is answered into the
     * order on a network thread, so a reading taken while one runs may see half a reply.
     */
    public static boolean validated(Order order) {
        return order.cached && !CheckoutManager.getInstance().validating;
    }

    public static Order fill() {
        Order.setCurrent(new Order());
        Restaurant[] restaurant = new Restaurant[1];
        Restaurant.fetch("r1").subscribe(r -> restaurant[0] = r);
        TestHHApplication.waitFor(() -> restaurant[0] != null);
        garlicBread = item("g1", "Garlic bread", 3.5f, 2);
        pizza = item("p1", "Margherita", 8f, 1);
        ProductOption small = new ProductOption();
        small.type = "size";
        small.code = "small";
        pizza.options.add(small);
        OrderItemHelper.AddItemCallbacks callbacks = new OrderItemHelper.AddItemCallbacks() {
            @Override public void onOrderStarted() { }
            @Override public void onItemAdded() { }
            @Override public void onAddingItem() { }
            @Override public void onOtherRestaurantOrder() { }
        };
        for (MenuItem2 item : new MenuItem2[]{garlicBread, pizza}) {
            OrderItemHelper.addItemToOrder(RuntimeEnvironment.getApplication(), item, ServiceType.DELIVERY, restaurant[0], new PaymentSource(), callbacks);
        }
        return Order.getCurrent();
    }

    /** A new member made at the stand-in, signed in through UserSession as the sign-in screen does. */
    public static UserSession signIn() {
        String email = "basket" + System.nanoTime() + "@example.com";
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestHHApplication.api().url() + "/api/v2/android/account/user").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("{\"account_firstname\":\"Ann\",\"account_lastname\":\"Lee\",\"account_mobile\":\"07700900123\","
                        + "\"account_email\":\"" + email + "\",\"account_password\":\"secret1\"}").getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != 200) throw new AssertionError(c.getResponseCode());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        UserSession session = new UserSession(new PrefsCredentials(email, "secret1"));
        boolean[] done = new boolean[1];
        session.signIn().flatMap(v -> session.refreshAll()).subscribe(v -> done[0] = true, e -> { throw new AssertionError(e); });
        TestHHApplication.waitFor(() -> done[0]);
        UserSession.setCurrent(session);
        return session;
    }

    private static MenuItem2 item(String id, String name, float price, int quantity) {
        MenuItem2 item = new MenuItem2();
        item.id = id;
        item.name = name;
        item.price = price;
        item.quantity = quantity;
        return item;
    }

    /** The texts of the visible text views under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Clicks the view showing the text, or its row in a list. */
    public static boolean click(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (!v.isClickable() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                return list.performItemClick(v, position, list.getItemIdAtPosition(position));
            }
            return v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
