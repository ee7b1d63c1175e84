/*
 * Runs a long, fixed-order setup on process start. It installs crash handlers, sets up
 * experiments, keeps a persisted device id and start counter, loads the server config, and
 * restores the session. It also sets up the HTTP client, analytics and user tags, checkout step
 * hooks, fonts and the last order. It registers itself on the main-thread bus, and onUserLogOut
 * answers each LogoutEvent by clearing the HTTP sessions, the current order, the authorization
 * cache, the Google Pay nonce and the preferred location.
 */
package com.raldador;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.apptimize.Apptimize;
import com.apptimize.ApptimizeOptions;
import com.google.android.gms.analytics.ExceptionReporter;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import unnamed.AnalyticsHub;
import unnamed.AnalyticsRegistry;
import unnamed.AnalyticsTracker;
import unnamed.AppClosedMonitor;
import unnamed.AppConfig;
import unnamed.AppInfo;
import unnamed.AppInstallTracker;
import unnamed.AppLifecycleTracker;
import unnamed.ApptimizeExperimentListener;
import unnamed.ApptimizeTestTracker;
import unnamed.AuthorizationCache;
import unnamed.BalanceChangeListener;
import unnamed.BaseApplication;
import unnamed.BuildFlags;
import unnamed.ChatHelper;
import unnamed.CheckoutManager;
import unnamed.ConfigValues;
import unnamed.ContainerManager;
import unnamed.CriteoTracker;
import unnamed.DebugBraintreeCallbacks;
import unnamed.DiffCalculator;
import unnamed.DiffHelper;
import unnamed.DistilClient;
import unnamed.FraudDataCollector;
import unnamed.FraudDataTaskFactory;
import unnamed.GaExceptionParser;
import unnamed.GaTimingTracker;
import unnamed.GaTrackerHolder;
import unnamed.GoogleAuthManager;
import unnamed.GooglePayChecker;
import unnamed.GooglePayNonceStore;
import unnamed.HttpClient;
import unnamed.KeyStoreHelper;
import unnamed.LocationHelper;
import unnamed.LogLevel;
import unnamed.LogoutEvent;
import unnamed.MainThreadBus;
import unnamed.Order;
import unnamed.OrderResumeCallbacks;
import unnamed.PaymentMethodFilter;
import unnamed.PreferenceFile;
import unnamed.PreferredLocations;
import unnamed.SessionLifecycleCallbacks;
import unnamed.StringUtils;
import com.squareup.otto.Subscribe;
import unnamed.ServerConfig;
import unnamed.TlsSocketFactory;
import unnamed.UncaughtHandler;
import unnamed.UserAttributeTracker;
import unnamed.UserSession;
import unnamed.UserSessionStore;
import unnamed.UserTagger;

/**
 * Class to hold custom {@link android.app.Application} code.
 */
public class HHApplication extends BaseApplication {

    /**
     * Stays null until onCreate assigns it partway through setup; the assignment is the static
     * write whose FindBugs warning onCreate suppresses.
     */
    private static HHApplication instance;

    @Override
    @edu.umd.cs.findbugs.annotations.SuppressWarnings("ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD")
    public void onCreate() {

        super.onCreate();

        // Only on API level 19 is TlsSocketFactory made the default for HttpsURLConnection. A
        // failure is swallowed, so startup goes on with the platform default.
        if (Build.VERSION.SDK_INT == 19) {
            try {
                HttpsURLConnection.setDefaultSSLSocketFactory(new TlsSocketFactory());
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }

        BuildFlags.isBeta = "beta".equals("std");

        // Activate custom default exception handler
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler(this, Thread.getDefaultUncaughtExceptionHandler()));

        // Initialize Apptimize
        long downloadInterval = TimeUnit.SECONDS.toMillis(1L);

        // One second (1000 ms) is used both as the metadata update timeout and as the delay given
        // to ApptimizeTestTracker.schedule.
        ApptimizeOptions options = new ApptimizeOptions()
                .setUpdateMetadataTimeout(downloadInterval);

        Apptimize.setup(this, AppConfig.apptimizeKey, options);

        Apptimize.setOnExperimentRunListener(ApptimizeExperimentListener.create(this));

        ApptimizeTestTracker.schedule(this, downloadInterval);

        instance = this;

        // Derive a stable device id from ANDROID_ID on first start
        PreferenceFile device = PreferenceFile.DEVICE;
        // The id is generated only when the DEVICE preferences lack it, so it persists across
        // launches. nameUUIDFromBytes yields the same name-based UUID for the same ANDROID_ID.
        // ConfigValues.value holds the id for the rest of the process.
        SharedPreferences prefs = device.getPrefs(this);
        ConfigValues.value = prefs.getString("device_id", null);
        if (ConfigValues.value == null) {
            String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
            UUID uuid;
            try {
                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
            } catch (UnsupportedEncodingException e) {
                // The checked encoding exception is rethrown unchecked, which stops startup,
                // because no id can be made without it.
                throw new RuntimeException(e);
            }
            ConfigValues.value = uuid.toString();
            // apply() writes asynchronously; ConfigValues.value is already set, so nothing waits
            // on the write.
            prefs.edit().putString("device_id", ConfigValues.value).apply();
        }

        try {
            AppInfo.versionName = getPackageManager()
                    .getPackageInfo(getPackageName(), 0)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.getStackTraceString(e);
            // The empty fallback means the app_version tag set below never receives null.
            AppInfo.versionName = "";
        }
        // increment app starts count
        int startsCount = AppInfo.getStartCount(this);
        // Each onCreate stores the read count plus one, so a stored 4 becomes 5.
        startsCount++;
        SharedPreferences.Editor appStartsEditor = PreferenceFile.APPLICATION.getPrefsEditor(this);
        appStartsEditor.putInt("STARTS_COUNT", startsCount);
        appStartsEditor.apply();

        AppLifecycleTracker.install(this);

        // Reads server settings from the bundled serverconfig raw resource before the session
        // restore and the HttpClient setup that follow.
        ServerConfig.init(
                getResources().openRawResource(R.raw.serverconfig),
                this
        );

        KeyStoreHelper.initKeys(this);

        UserSessionStore.restoreSession(this);

        HttpClient.init(this, new DistilClient(this));

        // Report uncaught exceptions to GA
        GaTrackerHolder.getInstance(this);
        // Wraps the current default handler, which is the UncaughtHandler installed earlier. An
        // uncaught exception is therefore reported through the GA tracker, formatted by
        // GaExceptionParser, and then passed down that chain.
        ExceptionReporter exceptionReporter = new ExceptionReporter(
                GaTrackerHolder.getInstance(this).tracker,
                Thread.getDefaultUncaughtExceptionHandler(),
                this);
        exceptionReporter.setExceptionParser(new GaExceptionParser());
        Thread.setDefaultUncaughtExceptionHandler(exceptionReporter);

        AnalyticsTracker tracker = new AnalyticsTracker(this, AppConfig.trackingToken, "production");
        tracker.setLogLevel(LogLevel.VERBOSE, tracker.trackingId);
        // Each install referrer is forwarded to AppInstallTracker with this application as the
        // context.
        tracker.installListener = referrer -> AppInstallTracker.trackInstall(HHApplication.this, referrer);
        tracker.sendInBackground = true;
        AnalyticsRegistry.register(tracker);

        // The WeakReference keeps the tracker from holding the application context strongly.
        CriteoTracker.contextRef = new WeakReference<>(getApplicationContext());
        CriteoTracker.customerId = CriteoTracker.getString("CRITEO_CUSTOMER_ID", "");
        AnalyticsHub.setHashedEmail(CriteoTracker.getString("CRITEO_HASHED_EMAIL", null));

        UserTagger.setTag("country", AppConfig.country);
        UserTagger.setTag("app_version", AppInfo.versionName);
        UserTagger.setTag("device_manufacturer", Build.MANUFACTURER);
        UserTagger.setTag("device_model", Build.MODEL);

        UserSession session = UserSession.getCurrent();

        // A session with a non-empty customer id gets user-id tags; otherwise any existing user
        // tags are cleared.
        if (StringUtils.hasText(session.customerId)) {
            UserTagger.setUserIdTag(session);
        } else {
            UserTagger.clearUserTags();
        }

        ContainerManager.initialize(this);

        UserAttributeTracker.trackPreAppboyUser(this, UserSession.getCurrent());
        UserAttributeTracker.setProspectStatus(this);

        // Start time tracking for various analytics measurements
        GaTimingTracker.startTimer("App_Open");
        GaTimingTracker.startTimer("Full_order");
        GaTimingTracker.startTimer("Postcode_entry");
        GaTimingTracker.startTimer("First_Item");

        // Register Activity Lifecycle Hooks
        registerActivityLifecycleCallbacks(OrderResumeCallbacks.create());

        com.usebutton.sdk.Button button = com.usebutton.sdk.Button.getButton(this);
        button.start();

        ChatHelper.initChatSdk(this);

        // Setup Fonts
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .setDefaultFontPath(getString(R.string.font_regular))
                .build());

        // Load the backed up last order from the past app session if available
        Order.setCurrent(Order.loadLastOrder(this));
        Order order = Order.getCurrent();
        if (!order.isItemsEmpty() && order.priceInfo == null) {
            // Without pricing info, reset the order rather than show just menu items
            order.reset();
        }

        DebugBraintreeCallbacks.register(this);

        AuthorizationCache.init(this);

        GooglePayChecker.instance = new GooglePayChecker(this);

        FraudDataCollector.instance = new FraudDataCollector(this);
        // BalanceChangeListener and PaymentMethodFilter hook both before and after checkout steps,
        // while FraudDataTaskFactory is added only as an after step.
        CheckoutManager checkoutManager = CheckoutManager.getInstance();
        BalanceChangeListener balanceChangeListener = new BalanceChangeListener(this);
        checkoutManager.addBeforeStep(balanceChangeListener);
        checkoutManager.addAfterStep(balanceChangeListener);

        PaymentMethodFilter paymentMethodFilter = new PaymentMethodFilter(this);
        checkoutManager.addBeforeStep(paymentMethodFilter);
        checkoutManager.addAfterStep(paymentMethodFilter);

        checkoutManager.addAfterStep(new FraudDataTaskFactory());

        GoogleAuthManager.init(this);

        SessionLifecycleCallbacks.register(this);

        AppClosedMonitor.register(this);

        DiffHelper.differ = new DiffCalculator();

        // This registration is what lets the @Subscribe method onUserLogOut receive LogoutEvent
        // posts for as long as this object stays registered.
        MainThreadBus.getInstance().register(this);

        LocationHelper.getInstance(getApplicationContext());
    }

    @Subscribe
    public void onUserLogOut(LogoutEvent logoutEvent) {
        // clear previous Http sessions data from HttpClient so unique user login sessions can be created after user logs in
        HttpClient httpClient = HttpClient.getInstance();
        // Sessions are cleared both in memory and in the persisted store, and the session provider
        // is dropped before configure(this) runs again.
        httpClient.clearSessions();
        httpClient.sessions.store.clearStore();
        httpClient.sessionProvider = null;
        httpClient.configure(this);

        // Clear and reinstantiate current order in order to clear specific fields
        Order.getCurrent().reset();

        // Clear the values in authorization cache ready for next user login session
        AuthorizationCache.getInstance().clearCache();

        new GooglePayNonceStore();
        GooglePayNonceStore.clearNonce(this);

        // clear current order ready for next user order experience
        Order.getCurrent().reset();

        // The stored preferred location is cleared too, so the next login starts without it.
        PreferredLocations.clearPreferredLocation(this);
    }
}
