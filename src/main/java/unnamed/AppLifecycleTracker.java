/*
 * Application-wide activity lifecycle callback that drives a beta feedback flow on a fixed set of
 * screens. install builds the single instance, runs AppInitializer and then registers it. For
 * tracked activities, onActivityCreated may show an in-app prompt, and onActivityResumed runs the
 * feedback check. That check's callback raises feedbackAlertPending, which showFeedbackAlert then
 * consumes. A static count of started activities lets onActivityStopped reset both flags once the
 * last visible activity finishes.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.raldador.screen.MaintenanceActivity;
import com.raldador.screen.MyOrderActivity;
import com.raldador.screen.authorization.AuthorizationActivity;
import com.raldador.screen.checkout.CheckoutActivity;
import com.raldador.screen.recommendation.RecommendationActivity;

/**
 * Tracks app lifecycle.
 */
public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    // keeps the number of started (visible) activities
    private static int activityStartCount = 0;
    // set once the in-app prompt has completed
    boolean initialPromptDone = false;
    // set when the feedback alert should be shown
    boolean feedbackAlertPending = false;
    /**
     * Matching uses isInstance, so subclasses of these screens count as tracked too. Each must
     * extend FragmentActivity, because onActivityResumed casts tracked activities to it.
     */
    private static Class<?>[] trackedActivityClasses = new Class[]{
            MyOrderActivity.class,
            CheckoutActivity.class,
            AuthorizationActivity.class,
            MaintenanceActivity.class,
            RecommendationActivity.class
    };

    /**
     * Constructor is private.
     */
    private AppLifecycleTracker() {
    }

    /**
     * Call once per process. Each call registers a further tracker, and because the start count is
     * static, every registration adds to it.
     */
    public static void install(Application application) {
        AppLifecycleTracker tracker = new AppLifecycleTracker();

        AppInitializer.init(application);

        Context context = application.getApplicationContext();
        if ("std".equals("beta")) {
            FeedbackLauncher.init(context);
        }

        // Registering last means no callback fires before AppInitializer has run.
        application.registerActivityLifecycleCallbacks(tracker);
    }

    /**
     * @param activity activity to check
     * @return whether Activity is one of the classes defined in trackedActivityClasses
     */
    private static boolean isTrackedActivity(Activity activity) {
        boolean tracked = false;
        for (Class<?> cls : trackedActivityClasses) {
            if (cls.isInstance(activity)) {
                tracked = true;
                break;
            }
        }
        return tracked;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!isTrackedActivity(activity)) {
            return;
        }

        boolean isBeta = "std".equals("beta");
        // initialPromptDone stays false until the prompt's callback fires, so each tracked
        // creation before then may show the prompt again.
        if (!initialPromptDone && isBeta) {
            InAppPrompt.show(
                    activity,
                    AppConfig.load(activity.getApplicationContext()),
                    new PromptCallback() {
                        @Override
                        public void onPromptComplete() {
                            initialPromptDone = true;
                        }
                    });
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Counts every activity, tracked or not; onActivityStopped decrements it.
        activityStartCount = activityStartCount + 1;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Context context = activity.getApplicationContext();
        AppConfig appConfig = AppConfig.load(context);

        // Runs on every resume, tracked or not. The callback only raises the pending flag, and
        // canShow answers true unconditionally.
        FeedbackChecker.check(context, appConfig, new FeedbackCallback() {
            @Override
            public boolean canShow() {
                return true;
            }

            @Override
            public void onShow() {
                feedbackAlertPending = true;
            }
        });

        // The alert appears only on tracked screens, so a flag raised on another screen waits
        // until the next tracked resume.
        if (isTrackedActivity(activity)) {
            showFeedbackAlert((FragmentActivity) activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        InAppPrompt.dismiss();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activityStartCount = activityStartCount - 1;

        // cleanup
        if (activityStartCount == 0 && activity.isFinishing()) {
            // Reset only when no started activity remains and the stopping one is finishing, e.g.
            // the count going 1 to 0 while backing out of the last screen. Rotation or moving to
            // the background keeps the flags.
            initialPromptDone = false;
            feedbackAlertPending = false;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // noop
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // noop
    }

    /**
     * Shows an alert offering the feedback form if they're using the beta app.
     */
    private void showFeedbackAlert(final FragmentActivity context) {
        if (!feedbackAlertPending || !"std".equals("beta")) {
            return;
        }
        // Clearing the flag before showing means one pending request yields at most one dialog.
        feedbackAlertPending = false;
        // The positive button opens the feedback screen through FeedbackClickListener; the
        // negative button has no listener.
        AlertDialogBuilder.from(context)
                .setTitle(R.string.label_beta_feedback_title)
                .setMessage(R.string.beta_feedback_request)
                .setNegativeButton(R.string.btn_no, null)
                .setPositiveButton(R.string.open_feedback_form, new FeedbackClickListener(context))
                .show("FEEDBACK_ALERT_TAG", 1);
    }

    /**
     * Opens the feedback screen.
     */
    static void openFeedbackPage(final FragmentActivity context) {
        // Opens the feedback screen with an empty Uri array.
        FeedbackLauncher.show(context, new Uri[0]);
    }
}
