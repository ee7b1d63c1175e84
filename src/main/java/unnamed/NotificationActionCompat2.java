/*
 * Builds platform notifications from a legacy Notification plus separately passed fields, and
 * turns action specs into platform actions. NotificationBuilderImpl copies everything into a
 * Notification.Builder in its constructor and takes actions through extend, which delegates to the
 * static addAction. getBuilder exposes that builder for further changes. build() produces the
 * notification, then strips sound and vibration from the group members its groupAlertBehavior
 * selects. The builder is the state that extend, getBuilder and build share, so actions must be
 * added before build is called.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

final class NotificationActionCompat2 {

    public static final class NotificationBuilderImpl implements Extender, BuilderProvider {
        /**
         * Created once in the constructor and changed by extend; anything added after build() is
         * missing from the notification already returned.
         */
        private Notification.Builder builder;
        /**
         * 0 leaves every notification alone; 1 and 2 select which group members build() silences.
         */
        private int groupAlertBehavior;

        public NotificationBuilderImpl(Context context, Notification notification, CharSequence contentTitle, CharSequence contentText, CharSequence contentInfo, RemoteViews tickerView, int number, PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress, boolean progressIndeterminate, boolean showWhen, boolean useChronometer, int priority, CharSequence subText, boolean localOnly, String category, ArrayList<String> people, Bundle extras, int color, int visibility, Notification publicVersion, String groupKey, boolean groupSummary, String sortKey, CharSequence[] remoteInputHistory, RemoteViews contentView, RemoteViews bigContentView, RemoteViews headsUpContentView, int groupAlertBehavior) {
            // Flag bits of the legacy notification become booleans: bit 2 for ongoing, 8 for
            // alert-once, 16 for auto-cancel and 128 for the full-screen argument; for example,
            // flags 18 sets ongoing and auto-cancel only.
            this.builder = new Notification.Builder(context).setWhen(notification.when).setShowWhen(showWhen).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, tickerView).setSound(notification.sound, notification.audioStreamType).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing(((notification.flags & 2) != 0 ? 1 : 0) != 0).setOnlyAlertOnce(((notification.flags & 8) != 0 ? 1 : 0) != 0).setAutoCancel(((notification.flags & 16) != 0 ? 1 : 0) != 0).setDefaults(notification.defaults).setContentTitle(contentTitle).setContentText(contentText).setSubText(subText).setContentInfo(contentInfo).setContentIntent(contentIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(fullScreenIntent, ((notification.flags & 128) != 0 ? 1 : 0) != 0).setLargeIcon(largeIcon).setNumber(number).setUsesChronometer(useChronometer).setPriority(priority).setProgress(progressMax, progress, progressIndeterminate).setLocalOnly(localOnly).setExtras(extras).setGroup(groupKey).setGroupSummary(groupSummary).setSortKey(sortKey).setCategory(category).setColor(color).setVisibility(visibility).setPublicVersion(publicVersion).setRemoteInputHistory(remoteInputHistory);
            // Custom views are set only when given, so null arguments leave the builder's own
            // layouts in place.
            if (contentView != null) {
                this.builder.setCustomContentView(contentView);
            }
            if (bigContentView != null) {
                this.builder.setCustomBigContentView(bigContentView);
            }
            if (headsUpContentView != null) {
                this.builder.setCustomHeadsUpContentView(headsUpContentView);
            }
            // people must be non-null, though it may be empty.
            for (String person : people) {
                this.builder.addPerson(person);
            }
            this.groupAlertBehavior = groupAlertBehavior;
        }

        @Override
        public final void extend(NotificationData.ActionSpec action) {
            NotificationActionCompat2.addAction(this.builder, action);
        }

        @Override
        public final Notification.Builder getBuilder() {
            return this.builder;
        }

        @Override
        public final Notification build() {
            Notification notification = this.builder.build();
            // A notification without a group is never silenced; the 512 bit tells the summary case
            // from the child case. For example, a grouped notification with behavior 1 and that
            // bit clear loses its sound and vibration.
            if (this.groupAlertBehavior != 0) {
                // Silences either the group summary (2) or the group children (1)
                if (notification.getGroup() != null && (notification.flags & 512) != 0 && this.groupAlertBehavior == 2) {
                    silence(notification);
                }
                if (notification.getGroup() != null && (notification.flags & 512) == 0 && this.groupAlertBehavior == 1) {
                    silence(notification);
                }
            }
            return notification;
        }

        private static void silence(Notification notification) {
            notification.sound = null;
            notification.vibrate = null;
            // Together these clear the two lowest bits of defaults and keep the rest; for example,
            // 7 becomes 6 and then 4.
            notification.defaults &= -2;
            notification.defaults &= -3;
        }
    }

    public static void addAction(Notification.Builder builder, NotificationData.ActionSpec action) {
        android.app.Notification.Action.Builder actionBuilder = new android.app.Notification.Action.Builder(action.getIcon(), action.getTitle(), action.getActionIntent());
        if (action.getRemoteInputs() != null) {
            for (RemoteInput remoteInput : RemoteInputConverter.toPlatformInputs(action.getRemoteInputs())) {
                actionBuilder.addRemoteInput(remoteInput);
            }
        }
        // The spec's extras are copied into a new Bundle, so putting the key below leaves the
        // spec's own bundle unchanged; null extras give an empty bundle.
        Bundle extras = action.getExtras() != null ? new Bundle(action.getExtras()) : new Bundle();
        // The same allowGeneratedReplies value is stored both in the extras under this key and on
        // the action builder.
        extras.putBoolean("android.support.allowGeneratedReplies", action.getAllowGeneratedReplies());
        actionBuilder.setAllowGeneratedReplies(action.getAllowGeneratedReplies());
        actionBuilder.addExtras(extras);
        builder.addAction(actionBuilder.build());
    }
}
