// Stand-in for Appboy's main class (the Appboy SDK is not served): users, custom events,
// purchases, the push token and sessions are kept in order here; nothing is sent.
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppboyManager {

    private static AppboyManager instance;

    public final List<String> events = new ArrayList<>();
    private final Map<String, AppboyUserAttributes> users = new HashMap<>();
    private final Subscriptions subscriptions = new Subscriptions();
    private AppboyUserAttributes currentUser = new AppboyUserAttributes(null);
    private String pushToken;
    private int openSessions;

    private AppboyManager() {
    }

    public static synchronized AppboyManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppboyManager();
        }
        return instance;
    }

    public synchronized void changeUser(String userId) {
        AppboyUserAttributes user = users.get(userId);
        if (user == null) {
            user = new AppboyUserAttributes(userId);
            users.put(userId, user);
        }
        currentUser = user;
    }

    public synchronized AppboyUserAttributes getCurrentUser() {
        return currentUser;
    }

    public synchronized void logCustomEvent(String name) {
        events.add(name);
    }

    public synchronized void logCustomEvent(String name, EventParams properties) {
        events.add(name + " " + properties.properties);
    }

    public synchronized void logPurchase(String productId, String currency, BigDecimal price, int quantity,
            EventParams properties) {
        events.add("purchase " + productId + " " + quantity + " x " + price + " " + currency + " "
                + properties.properties);
    }

    public void requestImmediateDataFlush() {
        // Nothing to flush: the stand-in sends nothing.
    }

    public synchronized void setToken(String token) {
        pushToken = token;
    }

    public Subscriptions getSubscriptions() {
        return subscriptions;
    }

    public synchronized void onActivityStarted(Activity activity) {
        openSessions++;
    }

    public synchronized void onActivityStopped(Activity activity) {
        if (openSessions > 0) {
            openSessions--;
        }
    }

    // Whether the user takes push messages.
    public static final class Subscriptions {
        private SubscriptionStatus status;

        public synchronized void setStatus(SubscriptionStatus status) {
            this.status = status;
        }

        public synchronized SubscriptionStatus getStatus() {
            return status;
        }
    }
}
