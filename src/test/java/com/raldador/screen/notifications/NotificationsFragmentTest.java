package com.raldador.screen.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CompoundButton;

import com.raldador.R;
import com.raldador.TestHHApplication;
import com.raldador.function.gcm.GcmRegistrationService;
import com.raldador.screen.MyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppboyManager;
import unnamed.NotificationSubscription;
import unnamed.SubscriptionStatus;

/** Job 32: the drawer opens the notification list, whose switch unsubscribes and subscribes push. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {

    @Test
    public void switchUnregistersAndRegisters() {
        Application app = RuntimeEnvironment.getApplication();
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        activity.drawerFragment.drawerLayout.openDrawer(activity.drawerFragment.rootView, false);
        activity.findViewById(R.id.notifications).performClick();
        // Robolectric draws no frames, so the drawer's closing slide is ended at once.
        activity.drawerFragment.drawerLayout.closeDrawer(activity.drawerFragment.rootView, false);
        TestHHApplication.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("notifications_setting") != null);
        NotificationsFragment fragment = (NotificationsFragment) activity.getSupportFragmentManager().findFragmentByTag("notifications_setting");
        CompoundButton toggle = fragment.getView().findViewById(R.id.enable_notifications);

        toggle.performClick();
        assertFalse(NotificationSubscription.areNotificationsEnabled(app));
        runService(app);
        assertEquals(SubscriptionStatus.UNSUBSCRIBED, AppboyManager.getInstance(app).getSubscriptions().getStatus());

        toggle.performClick();
        runService(app);
        assertEquals(SubscriptionStatus.SUBSCRIBED, AppboyManager.getInstance(app).getSubscriptions().getStatus());
    }

    /** Runs the started services in order, as the system would. */
    private static void runService(Application app) {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildIntentService(GcmRegistrationService.class, started).create().handleIntent();
        }
    }
}
