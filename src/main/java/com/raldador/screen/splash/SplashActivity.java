/*
 * Hosts the splash layout and listens on the main-thread bus for a maintenance redirect, but only
 * while the activity is resumed. When SplashFragment reports it has finished, it starts
 * MyOrderActivity with the extras of its own launching intent and a transition bundle.
 */
package com.raldador.screen.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.raldador.R;
import com.raldador.screen.MyOrderActivity;

import unnamed.ActivityLauncher;
import unnamed.MainThreadBus;
import unnamed.BaseActivity;
import unnamed.MaintenanceRedirect;
import unnamed.AppLinks;

public class SplashActivity extends BaseActivity implements SplashFragment.SplashFinishedListener {

    private MaintenanceRedirect splashRedirect;

    /**
     * Copies the action, data and extras of another intent into a new SplashActivity intent, so a
     * deep-link intent can route through the splash screen.
     */
    public static void startWithIntent(final Context context, final Intent desiredIntent) {

        final Intent intent = new Intent(context, SplashActivity.class);
        intent.setAction(desiredIntent.getAction());
        intent.setData(desiredIntent.getData());

        final Bundle extras = desiredIntent.getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The redirect is created here so it already exists when onResume registers it.
        splashRedirect = new MaintenanceRedirect(this, () -> AppLinks.screenUri("home"));
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onPause() {
        // Unregistering before super.onPause keeps the redirect from reacting while the activity
        // is paused.
        MainThreadBus.getInstance().unregister(splashRedirect);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainThreadBus.getInstance().register(splashRedirect);
    }

    @Override
    public final void onSplashFinished() {
        final Intent intent = new Intent(SplashActivity.this, MyOrderActivity.class);

        // Intent.putExtras(Intent) copies only the extras, so the action and data set by
        // startWithIntent are not passed to MyOrderActivity.
        intent.putExtras(getIntent());

        ActivityLauncher.startActivityWithOptions(this, intent, MyOrderActivity.createTransitionBundle(this));
    }
}
