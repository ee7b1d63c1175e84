package com.raldador;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import com.android.volley.RequestQueue;
import com.raldador.function.notifications.NotificationFeeds;
import com.squareup.otto.Subscribe;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;
import stubserver.ApiStandIn;
import unnamed.CheckoutManager;
import unnamed.HttpClient;
import unnamed.LogoutEvent;
import unnamed.MainThreadBus;
import unnamed.PreferenceFile;
import unnamed.UserSession;

/**
 * The real HHApplication, pointed at the API stand-in (a new one for each test) through the app's
 * own server setting, as the debug screen writes it: server "local" with its address.
 */
public class TestHHApplication extends HHApplication {
    private static ApiStandIn api;
    private static final AtomicInteger process = new AtomicInteger();

    static {
        // Work that an earlier test's app scheduled on Rx's threads or its main thread is dropped, as its
        // process is gone.
        RxJavaHooks.setOnScheduleAction(TestHHApplication::inThisProcess);
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Action0 onSchedule(Action0 action) {
                return inThisProcess(action);
            }
        });
    }

    private static Action0 inThisProcess(Action0 action) {
        int scheduledIn = process.get();
        return () -> {
            if (process.get() == scheduledIn) {
                action.call();
            }
        };
    }

    /** The API stand-in of this test's app. */
    public static synchronized ApiStandIn api() {
        return api;
    }

    /** Each test's app talks to a new stand-in, so a test run again finds none of its earlier accounts and orders. */
    private static synchronized void startApi() {
        if (api != null) {
            api.stop();
        }
        try {
            api = ApiStandIn.start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void onCreate() {
        AndroidKeyStoreStandIn.install();
        // A new process has none of the last test's background work (status polling, timers).
        process.incrementAndGet();
        // ButterKnife turns taps back on from a posted message, which the last test's looper may have dropped.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // Braintree marks a configuration fetch in flight in a static flag, which a fetch that the last test
            // left unanswered would never clear.
            Field fetching = Class.forName("com.braintreepayments.api.ConfigurationManager")
                    .getDeclaredField("sFetchingConfiguration");
            fetching.setAccessible(true);
            fetching.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // A new process starts with the runtime's crash handler, not the last test's app's.
        Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> {
            throw new AssertionError("crash on " + thread.getName(), crash);
        });
        // A device always has an Android id; Robolectric's is unset.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        startApi();
        PreferenceFile.DEBUG_PREFS.getPrefsEditor(this)
                .putString("SELECTED_SERVER", "local")
                .putString("localSERVER_URL", api().url())
                .commit();
        // Each test is a new process: no session is current until the app restores one.
        UserSession.setCurrent(null);
        // and a new event bus, checkout manager and notification database: the earlier tests' application
        // and screens, never paused, stay off their streams, and the earlier apps' checkout steps don't run.
        try {
            for (Field single : new Field[] {MainThreadBus.class.getDeclaredField("instance"),
                    CheckoutManager.class.getDeclaredField("instance"), NotificationFeeds.class.getDeclaredField("INSTANCE")}) {
                single.setAccessible(true);
                single.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }

    /** The process ends with its test: its requests in flight are dropped and its network threads stop. */
    @Override
    public void onTerminate() {
        process.incrementAndGet();
        try {
            Field queue = HttpClient.class.getDeclaredField("queue");
            queue.setAccessible(true);
            RequestQueue requests = (RequestQueue) queue.get(HttpClient.getInstance());
            requests.cancelAll(request -> true);
            requests.stop();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onTerminate();
    }

    /** Otto looks for subscribers among the registered class's own methods only. */
    @Subscribe
    @Override
    public void onUserLogOut(LogoutEvent logoutEvent) {
        super.onUserLogOut(logoutEvent);
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
