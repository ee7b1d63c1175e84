package com.raldador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.raldador.function.deeplink.LaunchActivity;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.splash.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: a cold start goes from the launcher activity through the splash to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void coldStartReachesHome() {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent toSplash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent toHome = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(toHome);
        assertEquals(MyOrderActivity.class.getName(), toHome.getComponent().getClassName());

        MyOrderActivity home = Robolectric.buildActivity(MyOrderActivity.class, toHome).setup().get();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("navigation_home"));
    }
}
