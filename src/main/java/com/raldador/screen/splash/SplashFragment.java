/*
 * Runs the splash flow each time the fragment resumes. It logs the screen, records a start time,
 * dismisses leftover alerts, and then either shows a one-time system update dialog or checks the
 * login state. Fully authenticated users get a profile refresh on the io scheduler, with the
 * results delivered on the main thread to the login listeners. Logged-out users are tracked and
 * then finished after a minimum delay. onPause cancels the pending refresh and the delayed finish,
 * so the next resume starts the flow again.
 */
package com.raldador.screen.splash;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldador.R;

import java.util.Locale;

import rx.schedulers.Schedulers;

import unnamed.AlertDialogBuilder;
import unnamed.PreferenceFile;
import unnamed.UserSession;
import unnamed.ButtonUserIdentifier;
import unnamed.CriteoTracker;
import unnamed.DelayedFinishRunnable;
import unnamed.DialogUtils;
import unnamed.GaTimingTracker;
import unnamed.GaTrackerHolder;
import unnamed.LoginErrorListener;
import unnamed.LoginSuccessListener;
import unnamed.MainThreadScheduler;
import unnamed.UserAttributeTracker;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import rx.Subscription;
import unnamed.UpdateDialogCancelListener;
import unnamed.UpdateDialogNegativeListener;
import unnamed.UpdateDialogPositiveListener;

public class SplashFragment extends Fragment {

    /**
     * Set in onAttach by casting the host context, so a host that does not implement
     * SplashFinishedListener fails with ClassCastException.
     */
    public SplashFinishedListener listener;
    private Subscription userSubscription;
    /**
     * Reset on every resume and read by finishAfterMinimumDelay to measure elapsed time.
     */
    private long startTime = 0;
    private Handler handler;
    private Runnable delayedRunnable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A retained instance survives configuration changes, and onAttach runs again, so listener
        // always points at the current activity.
        setRetainInstance(true);
        listener = (SplashFinishedListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_splash, container, false);
        view.findViewById(R.id.splash_root);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenTracker.logScreen(getActivity(), ScreenName.SPLASH);

        // Elapsed time is counted from this resume, so any time spent on the dialog counts toward
        // the minimum delay.
        startTime = System.currentTimeMillis();
        // Clears any dialog with the same tag before a new one might be shown with that tag, so
        // dialogs do not stack up.
        DialogUtils.dismissFor(this, "SPLASH_ALERTS");

        // The system update dialog is shown once, only on the Galaxy S5 (SM-G900F) running Lollipop
        boolean showSystemUpdateDialogIfNecessary =
               Build.MANUFACTURER.equalsIgnoreCase("samsung") &&
               Build.MODEL.toUpperCase(Locale.UK).contains("SM-G900F") &&
               Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP &&
               PreferenceFile.APPLICATION.getPrefs(getActivity()).getBoolean("GALAXY_S5_SYSTEM_UPDATE_DIALOG", true);

        if(showSystemUpdateDialogIfNecessary) {
            // The flag is written as false before the dialog appears, so the dialog is not shown
            // again even if the user never answers it. The preference defaults to true, so the
            // first qualifying launch shows it.
            PreferenceFile.APPLICATION.getPrefsEditor(getActivity()).putBoolean("GALAXY_S5_SYSTEM_UPDATE_DIALOG", false).apply();
            AlertDialogBuilder.withFragment(this)
                    .setTitle(R.string.system_update_title)
                    .setMessage(R.string.system_update_message)
                    .setPositiveButton(getString(R.string.help).toUpperCase(Locale.UK), new UpdateDialogPositiveListener(this))
                    .setNegativeButton(R.string.no_thanks, new UpdateDialogNegativeListener(this))
                    .setOnCancelListener(new UpdateDialogCancelListener(this))
                    .show("SPLASH_ALERTS");
        } else {
            checkLoginState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Dropping the subscription stops the login listeners from running while the fragment is
        // paused.
        if (userSubscription != null) {
            userSubscription.unsubscribe();
        }

        if (handler != null && delayedRunnable != null) {
            handler.removeCallbacks(delayedRunnable);
        }
    }

    public final void checkLoginState() {
        if (UserSession.getCurrent().isFullyAuthenticated()) {
            fetchUserData();
        } else {
            trackAppOpen("Open_logged_out");
            UserAttributeTracker.setUserType(getContext(), UserSession.getCurrent());
            finishAfterMinimumDelay();
        }
    }

    public final void fetchUserData() {
        final UserSession appSession = UserSession.getCurrent();

        // The subscription is kept so onPause can cancel it. The listeners receive both this
        // fragment and the session.
        userSubscription = appSession.refreshProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(
                        new LoginSuccessListener(this, appSession),
                        new LoginErrorListener(this, appSession));
    }

    /**
     * Records only the logged-in tracking and user identity, and does not finish the splash
     * itself.
     */
    public final void setupLoggedInUser(){
        final UserSession appSession = UserSession.getCurrent();

        trackAppOpen("Open_logged_in");
        CriteoTracker.onLogin(appSession);
        GaTrackerHolder.getInstance(getActivity()).setUserId(appSession.customerId);
        ButtonUserIdentifier.setUserIdentifier(getActivity(), appSession.customerId);
        UserAttributeTracker.updateUser(getActivity(), appSession);
    }

    private void trackAppOpen(final String okHttpLabel){
        // The label separates logged-in from logged-out opens on the same App_Open timer.
        GaTimingTracker.stopTimer(getActivity(), "App_Open", okHttpLabel, "App_Open");
    }

    // Keeps the splash screen visible for at least two seconds
    public final void finishAfterMinimumDelay() {
        long duration = System.currentTimeMillis() - startTime;
        // With 500 ms elapsed, the finish is posted after 1500 ms. With 2500 ms elapsed, the
        // listener is called at once.
        if (duration < 2000) {
            // A no-argument Handler uses the calling thread's Looper, so this must run on a looper
            // thread such as the main thread. The handler and runnable are stored so onPause can
            // remove the pending finish.
            handler = new Handler();
            delayedRunnable = new DelayedFinishRunnable(this);
            handler.postDelayed(delayedRunnable, 2000 - duration);
        } else {
            listener.onSplashFinished();
        }
    }

    /**
     * Implemented by the host activity, which decides what follows the splash.
     */
    public interface SplashFinishedListener {
        void onSplashFinished();
    }

}
