/*
 * Schedules and cancels wake-up alarms that broadcast to the receiver class given to Builder, with
 * one alarm per action string. schedule and cancel build the same Intent (component plus action)
 * with request code 0. Because of that, cancel matches the PendingIntent made by schedule, and
 * scheduling an action again replaces its earlier alarm.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class AlarmHelper {

    public static final class Builder {

        private Context context;
        private Class<?> type;

        public Builder(Context context, Class<?> type) {
            this.context = context;
            this.type = type;
        }

        /**
         * originTime is wall-clock milliseconds since the epoch, as RTC_WAKEUP requires; returning
         * this lets calls chain.
         */
        public final Builder schedule(String action, long originTime) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, type);
            intent.setAction(action);

            PendingIntent alarmIntent = PendingIntent.getBroadcast(
                    context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // setExactAndAllowWhileIdle exists only from API 23 and also fires in Doze; older
            // devices use plain set.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, originTime, alarmIntent);
            } else {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, originTime, alarmIntent);
            }
            return this;
        }

        public final Builder cancel(String action) {
            AlarmManager alarmManager  = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, type);
            intent.setAction(action);
            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(alarmIntent);
            return this;
        }
    }
}
