// Stand-in for the Adjust SDK's configuration (Adjust is not served): the app token and
// environment, log level and attribution listener. Its static track() logs a custom event the
// way Appboy does.
package unnamed;

import android.content.Context;

public final class AnalyticsTracker {

    public interface InstallListener {
        void onInstallReferrer(InstallReferrer referrer);
    }

    public final Context context;
    public final String trackingId;
    public final String environment;
    public LogLevel logLevel = LogLevel.INFO;
    public InstallListener installListener;
    public boolean sendInBackground;

    public AnalyticsTracker(Context context, String trackingId, String environment) {
        this.context = context.getApplicationContext();
        this.trackingId = trackingId;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel, String trackingId) {
        this.logLevel = logLevel;
    }

    public static void track(Context context, String eventName, EventAttributes attributes) {
        AppboyManager.getInstance(context).logCustomEvent(eventName, attributes);
    }
}
