/*
 * Builder that turns a template Notification plus separately passed values into a platform
 * Notification. Beyond the fields shared with NotificationActionCompat's builder, it adds
 * category, color, visibility, a public version and a heads-up view. The constructor fills an
 * android.app.Notification.Builder and keeps extras, views and the group alert mode. build()
 * applies these. Actions pass through NotificationActionCompat.addAction onto the same builder.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

final class NotificationCompatImplHolder
{
    /**
     * The extras, three optional replacement views and the group alert mode are held aside until
     * build().
     */
    public static final class NotificationBuilderWithHeadsUp implements Extender, BuilderProvider
    {
        private android.app.Notification.Builder builder;
        private Bundle extras;
        private int groupAlertBehavior;
        private RemoteViews headsUpContentView;
        private RemoteViews bigContentView;
        private RemoteViews contentView;
        
        public NotificationBuilderWithHeadsUp(final Context context, final Notification notification, final CharSequence contentTitle, final CharSequence contentText, final CharSequence contentInfo, final RemoteViews remoteViews, final int n, final PendingIntent contentIntent, final PendingIntent fullScreenIntent, final Bitmap largeIcon, final int progress, final int progress2, final boolean indeterminate, final boolean b, final boolean usesChronometer, final int priority, final CharSequence subText, final boolean localOnly, final String category, final ArrayList<String> list, final Bundle extras, final int color, final int visibility, final Notification notification2, final String group, final boolean groupSummary, final String sortKey, final RemoteViews contentView, final RemoteViews bigContentView, final RemoteViews headsUpContentView, final int groupAlertBehavior) {
            // Flag bits 0x2, 0x8, 0x10 and 0x80 map to ongoing, only-alert-once, auto-cancel and a
            // high-priority full-screen intent. progress is passed as setProgress's max and
            // progress2 as its current value. notification2 becomes the public version.
            this.builder = new android.app.Notification.Builder(context).setWhen(notification.when).setShowWhen(b).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, remoteViews).setSound(notification.sound, notification.audioStreamType).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & 0x2) != 0x0).setOnlyAlertOnce((notification.flags & 0x8) != 0x0).setAutoCancel((notification.flags & 0x10) != 0x0).setDefaults(notification.defaults).setContentTitle(contentTitle).setContentText(contentText).setSubText(subText).setContentInfo(contentInfo).setContentIntent(contentIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(fullScreenIntent, (notification.flags & 0x80) != 0x0).setLargeIcon(largeIcon).setNumber(n).setUsesChronometer(usesChronometer).setPriority(priority).setProgress(progress, progress2, indeterminate).setLocalOnly(localOnly).setGroup(group).setGroupSummary(groupSummary).setSortKey(sortKey).setCategory(category).setColor(color).setVisibility(visibility).setPublicVersion(notification2);
            this.extras = new Bundle();
            // The caller's extras are copied so this Bundle can be changed without touching
            // theirs.
            if (extras != null) {
                this.extras.putAll(extras);
            }
            // list must be non-null here. Each entry is added through addPerson instead of the
            // people extras key the other builder uses, and an empty list adds none.
            for (final String s : list) {
                this.builder.addPerson(s);
            }
            this.contentView = contentView;
            this.bigContentView = bigContentView;
            this.headsUpContentView = headsUpContentView;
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
            // Setting extras first ensures the built notification carries them.
            this.builder.setExtras(this.extras);
            final Notification build;
            final Notification notification = build = this.builder.build();
            // Each replacement view, including the heads-up view below, overrides the built one
            // only when non-null.
            if (this.contentView != null) {
                build.contentView = this.contentView;
            }
            if (this.bigContentView != null) {
                notification.bigContentView = this.bigContentView;
            }
            if (this.headsUpContentView != null) {
                notification.headsUpContentView = this.headsUpContentView;
            }
            // Muting applies only when the notification has a group. Mode 2 silences the summary
            // (0x200 set), mode 1 silences non-summary members, and 0 skips both checks.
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
         * Clears the sound, the vibration pattern and the default-sound and default-vibrate bits
         * (1 and 2).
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
