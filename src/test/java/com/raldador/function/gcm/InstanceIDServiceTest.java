package com.raldador.function.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceFile;

/** Job 33: a refreshed push token is registered again only while notifications are switched on. */
@RunWith(RobolectricTestRunner.class)
public class InstanceIDServiceTest {

    @Test
    public void tokenRefreshRegistersOnlyWhenSwitchedOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        Robolectric.buildService(InstanceIDService.class).create().get().onTokenRefresh();
        assertEquals("action_register", shadowOf(app).getNextStartedService().getAction());

        PreferenceFile.APPLICATION.getPrefsEditor(app).putBoolean("NOTIFICATIONS_SUBSCRIBED", false).commit();
        Robolectric.buildService(InstanceIDService.class).create().get().onTokenRefresh();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
