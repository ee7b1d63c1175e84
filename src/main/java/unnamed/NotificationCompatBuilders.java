/*
 * Wraps a platform Notification.Builder that the constructor fills once, mixing fields read from
 * an existing Notification with separately passed values. Actions are added afterwards through
 * extend, which hands the builder to NotificationActionCompat2, and build() turns the builder's
 * current state into a Notification. getBuilder exposes that same builder, so changes made through
 * it also show up in later builds.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

final class NotificationCompatBuilders {

    public static final class BuilderImpl implements BuilderProvider, NotificationExtender {
        private Notification.Builder builder;

        BuilderImpl(
                Context context, Notification notification, CharSequence contentTitle, CharSequence contentText,
                CharSequence contentInfo, RemoteViews tickerView, int number, PendingIntent contentIntent,
                PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress,
                boolean progressIndeterminate, boolean showWhen, boolean useChronometer, int priority,
                CharSequence subText, boolean localOnly, String category, ArrayList<String> people,
                Bundle extras, int color, int visibility, Notification publicVersion, String groupKey,
                boolean groupSummary, String sortKey, CharSequence[] remoteInputHistory, RemoteViews contentView,
                RemoteViews bigContentView, RemoteViews headsUpContentView, String channelId, int badgeIcon, String shortcutId,
                long timeoutAfter, boolean colorized, boolean colorizedSet, int groupAlertBehavior) {
            // The timestamp, icon, content view, ticker text, sound, vibration, lights, defaults
            // and delete intent come from the passed notification; titles, intents, progress and
            // grouping come from the separate arguments. Flags are tested bit by bit: flags of 18
            // (2 + 16) give ongoing and auto-cancel but not alert-once, and the 128 bit sets the
            // full-screen intent's second argument.
            Notification.Builder it = new Notification.Builder(context, channelId)
                    .setWhen(notification.when)
                    .setShowWhen(showWhen)
                    .setSmallIcon(notification.icon, notification.iconLevel)
                    .setContent(notification.contentView)
                    .setTicker(notification.tickerText, tickerView)
                    .setSound(notification.sound, notification.audioStreamType)
                    .setVibrate(notification.vibrate)
                    .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                    .setOngoing((notification.flags & 2) != 0)
                    .setOnlyAlertOnce((notification.flags & 8) != 0)
                    .setAutoCancel((notification.flags & 16) != 0)
                    .setDefaults(notification.defaults)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setSubText(subText)
                    .setContentInfo(contentInfo)
                    .setContentIntent(contentIntent)
                    .setDeleteIntent(notification.deleteIntent)
                    .setFullScreenIntent(fullScreenIntent, (notification.flags & 128) != 0)
                    .setLargeIcon(largeIcon)
                    .setNumber(number)
                    .setUsesChronometer(useChronometer)
                    .setPriority(priority)
                    .setProgress(progressMax, progress, progressIndeterminate)
                    .setLocalOnly(localOnly)
                    .setExtras(extras)
                    .setGroup(groupKey)
                    .setGroupSummary(groupSummary)
                    .setSortKey(sortKey)
                    .setCategory(category)
                    .setColor(color)
                    .setVisibility(visibility)
                    .setPublicVersion(publicVersion)
                    .setRemoteInputHistory(remoteInputHistory)
                    .setChannelId(channelId)
                    .setBadgeIconType(badgeIcon)
                    .setShortcutId(shortcutId)
                    .setTimeoutAfter(timeoutAfter)
                    .setGroupAlertBehavior(groupAlertBehavior);
            // setColorized is called only when colorizedSet is true, so an unset value keeps the
            // platform default instead of forcing false.
            if (colorizedSet) {
                it.setColorized(colorized);
            }
            // This runs after setContent in the chain, so a non-null view here replaces the
            // notification's own contentView; null keeps it.
            if (contentView != null) {
                it.setCustomContentView(contentView);
            }
            if (bigContentView != null) {
                it.setCustomBigContentView(bigContentView);
            }
            if (headsUpContentView != null) {
                it.setCustomHeadsUpContentView(headsUpContentView);
            }
            // people must be non-null; each entry is added in list order, and an empty list adds
            // none.
            for (String person : people) {
                it.addPerson(person);
            }
            this.builder = it;
        }

        @Override
        public final void extend(NotificationBase.ActionSpec action) {
            // Actions reach only notifications built after this call.
            NotificationActionCompat2.addAction(this.builder, action);
        }

        @Override
        public final Notification.Builder getBuilder() {
            return this.builder;
        }

        @Override
        public final Notification build() {
            // Each call builds from the builder's current state, so repeated calls produce
            // separate Notification objects.
            return this.builder.build();
        }
    }
}
