/*
 * Handles two kinds of push broadcast, chosen by a substring match on the intent action. On an
 * "opened" action it records the open, builds an activity intent from the "uri" extra or falls
 * back to the launch screen, copies the payload's "extra" bundle plus the "cid" value onto it and
 * starts it. On a "received" action that passes xz.b and has a non-empty "a" extra, it builds a
 * Feed entry, marks the shared NotificationFeeds state as RUNNING and inserts the entry through
 * the store's observable. Any other action does nothing.
 */
package com.raldador.function.tracking.appboy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.raldador.function.deeplink.LaunchActivity;
import com.raldador.function.notifications.Feed;
import com.raldador.function.notifications.NotificationFeeds;

import unnamed.FeedAddNotifier;
import unnamed.FeedChangeType;
import unnamed.UserAttributeTracker;
import rx.Observable;
import rx.functions.Actions;
import unnamed.xz;
import unnamed.yi;

public class AppboyPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action becomes the empty string so the contains checks below need no null test;
        // such an intent matches neither branch.
        String intentAction = "";
        if (intent.getAction() != null) {
            intentAction = intent.getAction();
        }

        if (intentAction.contains(".intent.APPBOY_NOTIFICATION_OPENED")) {
            UserAttributeTracker.trackPushOpened(context);

            String deepLink = intent.getStringExtra("uri");

            Intent deepLinkIntent;
            // When yi.b returns true for the link, the launch activity is opened instead of a view
            // intent.
            if (!yi.b(deepLink)) {
                deepLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            } else {
                deepLinkIntent = new Intent(context, LaunchActivity.class);
            }
            // NEW_TASK is required because a receiver's context is not an activity; CLEAR_TOP
            // reuses an existing instance of the target already in the task.
            deepLinkIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            Bundle extrasBundle = intent.getBundleExtra("extra");
            // The payload may carry no extra bundle, so an empty one is made to hold the cid.
            if (extrasBundle == null) {
                extrasBundle = new Bundle();
            }
            extrasBundle.putString("cid", intent.getStringExtra("cid"));
            deepLinkIntent.putExtras(extrasBundle);
            context.startActivity(deepLinkIntent);
        } else if (intentAction.contains(".intent.APPBOY_PUSH_RECEIVED")) {
            NotificationFeeds feeds = NotificationFeeds.getInstance(context);

            Feed feed = null;
            // Both checks must pass; a push with an empty alert text produces no feed entry.
            if(xz.b(intent) && !TextUtils.isEmpty(intent.getStringExtra("a"))) {
                // Push notification from Appboy
                Bundle extras = intent.getExtras();
                feed = new Feed();
                // The timestamp is the arrival time on the device, not a value from the payload.
                feed.timestamp = (System.currentTimeMillis());
                feed.title = (extras.getString("t"));
                feed.message = (extras.getString("a"));
                feed.deepLink = (extras.getString("uri"));
            }

            Observable insert;
            if(feed==null) {
                // A single-null observable keeps the subscribe call below the same whether or not
                // there is anything to insert.
                insert = Observable.just((Object) null);
            } else {
                final Feed pushFeed = feed;

                // RUNNING is pushed before the insert is subscribed, so state listeners see the
                // change at once.
                feeds.getStateSubject().onNext(FeedChangeType.RUNNING);

                insert = feeds.observeFeeds()
                    .map(dao -> {
                        return NotificationFeeds.insertFeed(pushFeed, dao);
                    })
                    .doOnNext(new FeedAddNotifier(feeds));
            }

            // Nothing runs until this subscribe; both callbacks are empty, so results and errors
            // are dropped.
            insert.subscribe(Actions.empty(), Actions.empty());
        }
    }
}
