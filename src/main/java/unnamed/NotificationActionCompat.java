/*
 * Builds platform Notification objects from a template Notification plus separately passed content
 * values, and adds actions described by NotificationSpec.ActionSpec. NotificationBuilderImpl's
 * constructor copies the template's timing, icon, sound, light and flag settings into an
 * android.app.Notification.Builder and keeps its own extras Bundle. build() applies those extras,
 * the custom views and group alert muting. The static addAction is shared with the other builder
 * class. Actions added after build() are missing from the Notification it already returned.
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

final class NotificationActionCompat
{
    /**
     * Each spec becomes one platform action carrying its icon, title and intent. Remote inputs, if
     * any, are converted and added in array order.
     */
    public static void addAction(final Notification.Builder builder, final NotificationSpec.ActionSpec actionSpec) {
        final Notification.Action.Builder builder2 = new Notification.Action.Builder(actionSpec.getIcon(), actionSpec.getTitle(), actionSpec.getActionIntent());
        if (actionSpec.getRemoteInputs() != null) {
            final RemoteInput[] array = RemoteInputConverter.convert(actionSpec.getRemoteInputs());
            for (int length = array.length, i = 0; i < length; ++i) {
                builder2.addRemoteInput(array[i]);
            }
        }
        Bundle extras;
        // Copying the spec's extras into a fresh Bundle keeps the flag written below out of the
        // spec's own Bundle. Null extras give an empty Bundle.
        if (actionSpec.getExtras() != null) {
            extras = new Bundle(actionSpec.getExtras());
        }
        else {
            extras = new Bundle();
        }
        // The generated-replies setting is always written, even when false.
        extras.putBoolean("android.support.allowGeneratedReplies", actionSpec.getAllowGeneratedReplies());
        builder2.addExtras(extras);
        builder.addAction(builder2.build());
    }
    
    /**
     * Holds the builder plus the values that are applied only in build(): the extras, the
     * replacement content and big views, and the group alert mode.
     */
    public static final class NotificationBuilderImpl implements Extender, BuilderProvider
    {
        private android.app.Notification.Builder builder;
        private Bundle extras;
        private int groupAlertBehavior;
        private RemoteViews bigContentView;
        private RemoteViews contentView;
        
        public NotificationBuilderImpl(final Context context, final Notification notification, final CharSequence contentTitle, final CharSequence contentText, final CharSequence contentInfo, final RemoteViews remoteViews, final int n, final PendingIntent contentIntent, final PendingIntent fullScreenIntent, final Bitmap largeIcon, final int progress, final int progress2, final boolean indeterminate, final boolean b, final boolean usesChronometer, final int priority, final CharSequence subText, final boolean localOnly, final ArrayList<String> list, final Bundle extras, final String group, final boolean groupSummary, final String sortKey, final RemoteViews contentView, final RemoteViews bigContentView, final int groupAlertBehavior) {
            // Template flag bits: 0x2 ongoing, 0x8 only-alert-once, 0x10 auto-cancel, and 0x80
            // marks the full-screen intent as high priority. setProgress receives the first
            // progress argument as max and the second as the current value.
            this.builder = new android.app.Notification.Builder(context).setWhen(notification.when).setShowWhen(b).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, remoteViews).setSound(notification.sound, notification.audioStreamType).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & 0x2) != 0x0).setOnlyAlertOnce((notification.flags & 0x8) != 0x0).setAutoCancel((notification.flags & 0x10) != 0x0).setDefaults(notification.defaults).setContentTitle(contentTitle).setContentText(contentText).setSubText(subText).setContentInfo(contentInfo).setContentIntent(contentIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(fullScreenIntent, (notification.flags & 0x80) != 0x0).setLargeIcon(largeIcon).setNumber(n).setUsesChronometer(usesChronometer).setPriority(priority).setProgress(progress, progress2, indeterminate).setLocalOnly(localOnly).setGroup(group).setGroupSummary(groupSummary).setSortKey(sortKey);
            this.extras = new Bundle();
            // putAll copies entries into the owned Bundle, so later writes leave the caller's
            // Bundle unchanged.
            if (extras != null) {
                this.extras.putAll(extras);
            }
            // People go in as a String array under the people extra key. A null or empty list adds
            // nothing.
            if (list != null && !list.isEmpty()) {
                this.extras.putStringArray("android.people", list.toArray(new String[list.size()]));
            }
            this.contentView = contentView;
            this.bigContentView = bigContentView;
            this.groupAlertBehavior = groupAlertBehavior;
        }
        
        @Override
        public void addAction(final NotificationSpec.ActionSpec actionSpec) {
            NotificationActionCompat.addAction(this.builder, actionSpec);
        }
        
        @Override
        public android.app.Notification.Builder getBuilder() {
            return this.builder;
        }
        
        @Override
        public Notification build() {
            // The owned extras must be set before building, or they would not reach the
            // notification.
            this.builder.setExtras(this.extras);
            final Notification build;
            final Notification notification = build = this.builder.build();
            // A custom view replaces the built one only when it is non-null.
            if (this.contentView != null) {
                build.contentView = this.contentView;
            }
            if (this.bigContentView != null) {
                notification.bigContentView = this.bigContentView;
            }
            // Mode 0 leaves alerts alone, and only grouped notifications are muted. Mode 2 mutes a
            // summary (0x200 set), and mode 1 mutes a non-summary (0x200 clear). For example, a
            // summary in a group with mode 1 keeps its sound.
            if (this.groupAlertBehavior != 0) {
                if (notification.getGroup() != null && (notification.flags & 0x200) != 0x0 && this.groupAlertBehavior == 2) {
                    clearSoundAndVibrate(notification);
                }
                if (notification.getGroup() != null && (notification.flags & 0x200) == 0x0 && this.groupAlertBehavior == 1) {
                    clearSoundAndVibrate(notification);
                }
            }
            return notification;
        }
        
        /**
         * Drops the explicit sound and vibration pattern. It also clears defaults bits 1 (sound)
         * and 2 (vibrate), so the system defaults cannot restore them.
         */
        private static void clearSoundAndVibrate(final Notification notification) {
            notification.sound = null;
            notification.vibrate = null;
            final Notification notification2 = notification;
            notification2.defaults &= 0xFFFFFFFE;
            final Notification notification3 = notification;
            notification3.defaults &= 0xFFFFFFFD;
        }
    }
}
