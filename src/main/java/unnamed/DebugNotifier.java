/*
 * On-device debug output for Google Analytics hits. Each public method checks its own debug flag,
 * and only when the flag is on does it call postDebugNotification. That method shows a toast on
 * the main thread and posts a notification on the "GoogleAnalyticsLogger" channel. A shared
 * counter gives each notification a new id, so they stack up instead of replacing each other.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

public final class DebugNotifier {

    /**
     * Grows by one per posted notification, giving ids 0, 1, 2 and so on.
     */
    private static int notificationId = 0;

    private static void postDebugNotification(Context context, String debugString) {
        // The toast is posted to the main looper, so this method can be called from any thread.
        new Handler(Looper.getMainLooper()).post(() -> ToastHelper.show(context, debugString, Toast.LENGTH_SHORT));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26 (O). Below that, the builder's channel id
        // has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("GoogleAnalyticsLogger", "GA debug logs", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(), 0);
        Notification notification = new NotificationCompat.Builder(context, "GoogleAnalyticsLogger").
                setSmallIcon(R.drawable.ic_notification).
                setContentText(debugString).
                setContentIntent(pendingIntent).
                setAutoCancel(false).
                build();

        int id;
        // The lock makes the read and increment a single step, so two threads never get the same
        // id.
        synchronized (DebugNotifier.class) {
            id = notificationId++;
        }
        notificationManager.notify(id, notification);
    }

    public static void logEventDebug(Context context, String category, String name, String label, Long value) {
        if (DebugFlags.isDebugFlagEnabled(context, "ga_log_events")) {
            // A null label or value shows as "null". For example: "Event: Cat; Act; null; null".
            postDebugNotification(context, String.format("Event: %s; %s; %s; %s", category, name, label, value));
        }
    }

    public static void logScreenDebug(Context context, String screenName) {
        if (DebugFlags.isDebugFlagEnabled(context, "ga_log_screens")) {
            postDebugNotification(context, String.format("Screen: %s", screenName));
        }
    }

    public static void logTimingDebug(Context context, String category, long timeToLog, String name, String label) {
        if (DebugFlags.isDebugFlagEnabled(context, "ga_log_timings")) {
            // The time is passed in milliseconds but shown in whole seconds, rounded down. For
            // example, 2500 shows as 2.
            postDebugNotification(context, String.format("Timings: %s; %s; %s; %s", category, TimeUnit.MILLISECONDS.toSeconds(timeToLog), name, label));
        }
    }

    public static void logUserIdDebug(Context context, String userId) {
        if (DebugFlags.isDebugFlagEnabled(context, "log_user_id")) {
            postDebugNotification(context, String.format("User id: %s", userId));
        }
    }
}
