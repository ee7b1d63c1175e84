package com.raldador.function.tracking.appboy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.raldador.TestHHApplication;
import com.raldador.ViewTexts;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.notifications.NotificationsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 33: a received push becomes a row of the notification list; an opened push opens its link. */
@RunWith(RobolectricTestRunner.class)
public class AppboyPushReceiverTest {

    @Test
    public void pushIsListedAndOpensItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.raldador.intent.APPBOY_PUSH_RECEIVED")
                .putExtra("t", "Offer").putExtra("a", "Two pizzas for one tonight"));

        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        activity.onNotificationsSelected();
        TestHHApplication.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("notifications_setting") != null);
        RecyclerView list = ((NotificationsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("notifications_setting")).recyclerView;
        TestHHApplication.waitFor(() -> ViewTexts.find(ViewTexts.laidOut(list), "Two pizzas for one tonight") != null);

        app.sendBroadcast(new Intent("com.raldador.intent.APPBOY_NOTIFICATION_OPENED")
                .putExtra("uri", "foodapp://foodapp.example/screen/order_history").putExtra("cid", "c42"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("foodapp://foodapp.example/screen/order_history"), opened.getData());
        assertEquals("c42", opened.getStringExtra("cid"));
    }
}
