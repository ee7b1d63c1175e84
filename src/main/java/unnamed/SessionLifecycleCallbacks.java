/*
 * Watches every activity of the application to run app-wide session work. A resumed-activity
 * counter marks entering the foreground when it reaches 1 and going to the background when it
 * reaches 0. Those two edges start and stop the event bus registration, the abandoned-cart
 * subscription, the Adjust handler state and Appboy in-app messages. The pause time saved to
 * preferences decides, on the next foreground, whether a new session began, and a flag kept in
 * instance state preserves the current screen across rotations.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import com.squareup.otto.Subscribe;

import com.appboy.ui.inappmessage.AppboyInAppMessageManager;
import com.raldador.function.DataStorageService;
import com.raldador.function.gcm.GcmRegistrationService;
import com.usebutton.sdk.Button;

import java.util.concurrent.TimeUnit;

public final class SessionLifecycleCallbacks extends ActivityLifecycleAdapter {
    // time in background after which a resume counts as a new session
    private static final long MAX_BACKGROUND_TIME = 15000L;

    /**
     * The application itself, as passed by register.
     */
    private Context context;
    /**
     * Resumes minus pauses across all activities; passing through 1 and 0 marks the foreground and
     * background edges.
     */
    private int resumedCount;
    /**
     * Set from the saved state in onActivityCreated and cleared by the next onActivityStarted.
     */
    private boolean orientationChanging;

    private SessionLifecycleCallbacks(Context context) {
        this.context = context;
    }

    public static void register(Application application) {
        // One instance serves all activities, so the counter and the flag are shared across them.
        application.registerActivityLifecycleCallbacks(new SessionLifecycleCallbacks(application));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // GCM registration is started again on each activity creation while notifications are
        // enabled.
        if (NotificationSubscription.areNotificationsEnabled(context)) {
            // try to register for GCM
            GcmRegistrationService.startRegistration(context);
        }
        if (savedInstanceState != null) {
            // Only a recreated activity carries the flag; a fresh activity keeps the current
            // value, which onActivityStarted has already reset to false.
            orientationChanging = savedInstanceState.getBoolean("ORIENTATION_CHANGE", false);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Keeps the current screen after a rotation so ScreenTracker does not log it twice; any
        // other start clears it.
        if (!orientationChanging) {
            ScreenTracker.resetCurrentScreen();
        }
        orientationChanging = false;
        AppboyManager.getInstance(context).onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Foreground work runs each time the count rises from 0 to 1. A short gap, such as one
        // activity pausing just before the next resumes, stays within MAX_BACKGROUND_TIME and
        // keeps the session.
        if (++resumedCount == 1) {
            MainThreadBus.getInstance().register(this);
            AbandonedCartTracker cartTracker = AbandonedCartTracker.getInstance(context);
            // The subscription is stored on the tracker so that the pause path can unsubscribe it.
            cartTracker.subscription = CartManager.getInstance().cartUpdates
                    .subscribeOn(MainThreadScheduler.mainThread())
                    .filter(AbandonedCartFilter.INSTANCE)
                    .subscribe(new AbandonedCartListener(cartTracker), ErrorAction.INSTANCE);
            GaTimingTracker.pauseAllTimers();

            AdjustClient adjust = AdjustProvider.getInstance();
            if (adjust.hasActivityHandler()) {
                AdjustActivityHandler handler = adjust.activityHandler;
                // The flag is set on the calling thread before the resume task is queued on the
                // executor.
                handler.internalState.background = false;
                handler.executor.submit(new AdjustActivityHandler.ResumeTask(handler));
            }

            Context context = this.context;
            final long now = System.currentTimeMillis();
            SharedPreferences sp = PreferenceFile.SESSION_HELPER.getPrefs(context);
            // A missing key reads 0, so the very first run counts as a new session, because now
            // minus 0 far exceeds 15000 ms.
            long lastResumeTime = sp.getLong("PAUSE_TIME", 0);
            // For example, paused at 100000 and resumed at 116000 gives 16000 > 15000, a new
            // session; a resume at 115000 equals the limit and does not start one.
            boolean newSessionStarted = (now - lastResumeTime) > MAX_BACKGROUND_TIME;
            String.format("NEW SESSION STARTED: %s, Time in Background %ss", newSessionStarted, TimeUnit.MILLISECONDS.toSeconds(now - lastResumeTime));
            if (newSessionStarted) {
                context = this.context;
                LocationHelper.getInstance(context).getLastLocation(new LastKnownLocationListener(context));
                context = this.context;
                LocationHelper locationHelper = LocationHelper.getInstance(context);
                // By Java precedence this is (GPS hardware and GPS enabled) or network enabled, so
                // a network provider alone reports yes.
                boolean isEnabled = locationHelper.contextRef.get().getPackageManager().hasSystemFeature("android.hardware.location.gps")
                        && locationHelper.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        || locationHelper.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                GaEventTracker.logLabeledEvent(context, GeolocationEvent.IS_TURNED_ON, isEnabled ? "yes" : "no");
            }

            // The listener is set before the activity is registered, and the pause path undoes
            // both in the opposite order.
            AppboyInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(new InAppMessageHandler(context));
            AppboyInAppMessageManager.getInstance().registerInAppMessageManager(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Background work runs only when the last resumed activity pauses.
        if (--resumedCount == 0) {
            MainThreadBus.getInstance().unregister(this);
            AbandonedCartTracker cartTracker = AbandonedCartTracker.getInstance(context);
            // Guards against a pause with no subscription stored yet.
            if (cartTracker.subscription != null) {
                cartTracker.subscription.unsubscribe();
            }
            GaTimingTracker.startSession();

            AdjustClient adjust = AdjustProvider.getInstance();
            if (adjust.hasActivityHandler()) {
                AdjustActivityHandler handler = adjust.activityHandler;
                handler.internalState.background = true;
                handler.executor.submit(new AdjustActivityHandler.PauseTask(handler));
            }

            Context context = this.context;
            final long time = System.currentTimeMillis();
            // Read back on the next foreground to measure the time spent in the background.
            PreferenceFile.SESSION_HELPER.getPrefsEditor(context).putLong("PAUSE_TIME", time).apply();
            // The user and the order are saved each time the app leaves the foreground.
            DataStorageService.saveUser(context);
            DataStorageService.saveOrder(context);
            AppboyInAppMessageManager.getInstance().unregisterInAppMessageManager(activity);
            AppboyInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        AppboyManager.getInstance(context).onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Records whether the activity is being recreated for a configuration change such as
        // rotation.
        outState.putBoolean("ORIENTATION_CHANGE", activity.isChangingConfigurations());
    }

    @Subscribe
    public void onUserLogOut(LogoutEvent event) {
        // Passing null stores an empty customer id and removes the hashed email.
        CriteoTracker.setHashedEmail(null);
        CriteoTracker.setCustomerId(null);
        CriteoTracker.logEvent("track logout");
        UserTagger.clearUserTags();
        // Runs after the tags are cleared; it removes the zipcode tag unless the current session
        // is fully authenticated with saved locations.
        UserTagger.setZipcodeTag(context, UserSession.getCurrent());
        if (context != null) {
            LogoutTracker.track(context, event.value);
            GaTrackerHolder tracker = GaTrackerHolder.getInstance(context);
            // Setting &uid to null drops the user id from later Analytics hits.
            tracker.tracker.set("&uid", null);
            Button.getButton(context).logout();
            ChatHelper.clearVisitorInfo(context);
            LocationPrefs.updateLocationFromCart(context, UserSession.getCurrent());
        }
    }
}
