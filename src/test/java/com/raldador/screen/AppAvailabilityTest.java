package com.raldador.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raldador.TestHHApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import stubserver.State;

/** Jobs 41 and 42: a server in maintenance, or with ordering closed, takes the user off the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AppAvailabilityTest {
    private final State state = TestHHApplication.api().state;
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @After
    public void reopen() {
        state.maintenance = false;
        state.orderingAvailable = true;
    }

    @Test
    public void maintenanceOpensMaintenanceScreen() {
        state.maintenance = true;
        Robolectric.buildActivity(MyOrderActivity.class).setup();
        assertEquals(MaintenanceActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void orderingUnavailableOpensAppClosedScreen() {
        state.orderingAvailable = false;
        Robolectric.buildActivity(MyOrderActivity.class).setup();
        Intent next = nextStarted();
        assertEquals(AppClosedActivity.class.getName(), next.getComponent().getClassName());
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(task, next.getFlags() & task);
    }

    private Intent nextStarted() {
        Intent[] next = new Intent[1];
        TestHHApplication.waitFor(() -> (next[0] = app.getNextStartedActivity()) != null);
        return next[0];
    }
}
