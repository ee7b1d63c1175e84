/*
 * Sends analytics events to the Google Tag Manager data layer. Every path ends in pushEvent2,
 * which adds app version and device fields to the caller's map before pushing it. trackEvent first
 * adds location and user id, trackSimpleEvent starts from an empty map, and track sends A/B test
 * fields. When the "gtm_log_events" debug flag is on, each pushed event is also shown as a toast
 * and as a notification. Subclasses call these static methods to build their own events.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import java.util.Arrays;
import java.util.HashMap;

public class Analytics2 {
    /**
     * Used as the notification id and incremented for each debug notification, so each one gets
     * its own id and does not replace the last.
     */
    private static int requestCodeCounter = 0;

    /**
     * Mutates the given map, and UserSession.getCurrent() is passed straight to putUserId.
     */
    static void trackEvent(Context context, String event, HashMap<String, Object> values) {
        LocationPrefs.putLocationParams(context, values);
        UserDataHelper.putUserId(values, UserSession.getCurrent());

        pushEvent2(context, event, values);
    }

    public static void trackSimpleEvent(Context context, String event) {
        pushEvent2(context, event, new HashMap<String, Object>());
    }

    /**
     * An A/B test event with the test and the variant the user is in.
     */
    public static void track(Context context, String event, String testId, String variantName) {
        HashMap<String, Object> values = new HashMap<>();
        values.put("test_id", testId);
        values.put("variant_name", variantName);
        pushEvent2(context, event, values);
    }

    /**
     * The map is changed in place, so the keys set here overwrite any same-named keys the caller
     * set, e.g. "device".
     */
    public static void pushEvent2(Context context, String event, HashMap<String, Object> values) {
        try {
            // If the package lookup fails, "app_version" is left out rather than sent empty.
            values.put("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        values.put("device", DeviceConfig.isTablet(context) ? "Tablet" : "Phone");
        values.put("device_manufacturer", Build.MANUFACTURER);
        values.put("device_model", Build.MODEL);

        // Push
        DataLayer layer = TagManager.getInstance(context).getDataLayer();
        layer.pushEvent(event, values);

        "Pushing event: ".concat(event).concat(" with values: ").concat(Arrays.deepToString(values.entrySet().toArray()));

        if (DebugFlags.isDebugFlagEnabled(context, "gtm_log_events")) {
            String message = String.format("Tag Manager Event: %s", event);
            ToastHelper.show(context, message, Toast.LENGTH_SHORT);

            NotificationManager systemService = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from Android O, so the channel is created only
            // there; creating an existing channel again has no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                systemService.createNotificationChannel(new NotificationChannel("TagEvent",
                        "GTM debug logs", NotificationManager.IMPORTANCE_DEFAULT));
            }

            Notification notification = new NotificationCompat.Builder(context, "TagEvent")
                    .setSmallIcon(R.drawable.ic_stat_notification)
                    .setContentText(message)
                    .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(), 0))
                    .setAutoCancel(false).build();

            // Post-increment, so the first notification gets id 0 and the next gets 1.
            systemService.notify(requestCodeCounter++, notification);
        }
    }
}
