package com.raldador;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import java.io.IOException;
import java.lang.reflect.Field;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import com.squareup.otto.Subscribe;

import rx.plugins.RxJavaHooks;
import stubserver.ApiStandIn;
import unnamed.LogoutEvent;
import unnamed.MainThreadBus;
import unnamed.PreferenceFile;
import unnamed.UserSession;

/**
 * The real HHApplication, pointed at the API stand-in (started once per test JVM) through the app's
 * own server setting, as the debug screen writes it: server "local" with its address.
 */
public class TestHHApplication extends HHApplication {
    private static ApiStandIn api;
    private static final AtomicInteger process = new AtomicInteger();

    static {
        // Work that an earlier test's app scheduled on Rx's threads is dropped, as its process is gone.
        RxJavaHooks.setOnScheduleAction(action -> {
            int scheduledIn = process.get();
            return () -> {
                if (process.get() == scheduledIn) {
                    action.call();
                }
            };
        });
    }

    public static synchronized ApiStandIn api() {
        if (api == null) {
            try {
                api = ApiStandIn.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return api;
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
        PreferenceFile.DEBUG_PREFS.getPrefsEditor(this)
                .putString("SELECTED_SERVER", "local")
                .putString("localSERVER_URL", api().url())
                .commit();
        // Each test is a new process: no session is current until the app restores one.
        UserSession.setCurrent(null);
        // and a new event bus: the earlier tests' application and screens, never paused, stay off it.
        try {
            Field bus = MainThreadBus.class.getDeclaredField("instance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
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
