package com.raldador.function.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.raldador.TestHHApplication;
import com.raldador.ViewTexts;
import com.raldador.function.deeplink.LaunchActivity;
import com.raldador.screen.MyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 37: the chat link opens the live chat; a sent message shows in its log; leaving it sets the reminder. */
@RunWith(RobolectricTestRunner.class)
public class HHZopimChatActivityTest {

    @Test
    public void chatLinkOpensChatThatLogsMessageAndReminds() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("foodorder://foodorder.example/screen/chat"))).setup();
        Robolectric.buildActivity(MyOrderActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Intent toChat = shadowOf(app).getNextStartedActivity();
        assertEquals(HHZopimChatActivity.class.getName(), toChat.getComponent().getClassName());

        ActivityController<HHZopimChatActivity> chat = Robolectric.buildActivity(HHZopimChatActivity.class, toChat).setup();
        View root = chat.get().findViewById(android.R.id.content);
        ((EditText) firstOf(root, EditText.class)).setText("Is my order on its way?");
        ViewTexts.click(root, "Send");
        TestHHApplication.waitFor(() -> texts(root).contains("Me: Is my order on its way?"));

        chat.pause();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent reminder = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        app.sendBroadcast(reminder);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1011);
        assertNotNull(shown);
        assertTrue(shadowOf(shown.contentIntent).getSavedIntent().getData().toString().endsWith("/screen/chat"));

        // Back in the app while the chat goes on, a bubble floats over the screen and reopens the chat.
        MyOrderActivity home = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        TestHHApplication.waitFor(() -> firstOf(home.findViewById(android.R.id.content), ChatBubbleWidget.class) != null);
        firstOf(home.findViewById(android.R.id.content), ChatBubbleWidget.class).performClick();
        assertEquals(HHZopimChatActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ViewTexts.click(root, "End chat");
        assertTrue(chat.get().isFinishing());
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static View firstOf(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstOf(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
