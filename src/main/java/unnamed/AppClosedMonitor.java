/*
 * Watches activity lifecycles across the app and, when the app comes to the foreground or an
 * UnsupportedAppEvent arrives on the main-thread bus, asks whether ordering is available; if not,
 * it replaces the whole task with AppClosedActivity. startedCount tracks started activities,
 * activityRef holds the most recently resumed one for launching the redirect, and redirecting
 * keeps availability checks from overlapping. The monitor registers on the bus in
 * onActivityResumed and unregisters in onActivityPaused, so bus events reach it only while an
 * activity is in the foreground.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.annotation.NonNull;
import com.squareup.otto.Subscribe;

import com.raldador.screen.AppClosedActivity;

import java.lang.ref.WeakReference;

import rx.schedulers.Schedulers;

/**
 * Checks if ordering is still available and shows {@link AppClosedActivity} if not.
 * Registered as an Application lifecycle listener
 */
public final class AppClosedMonitor
	extends ActivityLifecycleAdapter
{
	@SuppressWarnings("PublicInnerClass")
	public static final class Companion
	{
		private Companion()
		{
		}
	}

	public static final Companion Companion = new Companion();
	/**
	 * Weak so the monitor, which lives as long as the Application, does not keep a finished
	 * activity alive.
	 */
	private WeakReference<Activity> activityRef;

	//used to see if an Activity is started, which means the app is visible.
	private int startedCount;

	/**
	 * Set while an availability fetch is in flight and cleared by doAfterTerminate, whether the
	 * fetch succeeds or fails.
	 */
	private boolean redirecting;

	@Override
	public void onActivityStarted(@NonNull final Activity activity)
	{
		startedCount++;
	}

	@Override
	public void onActivityResumed(@NonNull final Activity activity)
	{
		MainThreadBus.getInstance().register(this);
		activityRef = new WeakReference<>(activity);
		// Only a resume with exactly one started activity triggers a check. If A opens B, B starts
		// before A stops, so B resumes with a count of 2 and no check is made when moving between
		// screens.
		if (startedCount == 1)
		{
			showAppClosedIfNeeded();
		}
	}

	@Override
	public void onActivityPaused(@NonNull final Activity activity)
	{
		MainThreadBus.getInstance().unregister(this);
	}

	@Override
	public void onActivityStopped(@NonNull final Activity activity)
	{
		startedCount--;
	}

	/**
	 * Shows the app closed screen if ordering isn't available.
	 */
	private void showAppClosedIfNeeded()
	{
		if (!redirecting)
		{
			final Activity activity = activityRef == null ? null : activityRef.get();
			// Skipped when the closed screen is already in front, so it is not launched over
			// itself.
			if (!(activity instanceof AppClosedActivity))
			{
				redirecting = true;
				OrderingAvailability.fetchOrderingAvailable()
					.subscribeOn(Schedulers.io())
					.doAfterTerminate(() -> AppClosedMonitor.this.redirecting = false)
					.observeOn(MainThreadScheduler.get())
					.subscribe(available ->
					{
						if (!(Boolean) available)
						{
							// Reads the field again instead of the earlier local, since another
							// activity may have resumed while the fetch ran.
							final WeakReference<Activity> reference = AppClosedMonitor.this.activityRef;
							if (reference != null)
							{
								final Activity activityRef = reference.get();
								if (null != activityRef)
								{
									final Intent intent2 = new Intent(activityRef, AppClosedActivity.class);
									// NEW_TASK with CLEAR_TASK drops the existing back stack, so
									// Back cannot return to the ordering screens.
									intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									ActivityLauncher.startActivityWithOptions(activityRef, intent2, null);
								}
							}
						}
					}, NoOpAction.INSTANCE);
			}
		}
	}

	@Subscribe
	public void onUnsupportedAppEvent(@NonNull final UnsupportedAppEvent unsupportedApp)
	{
		showAppClosedIfNeeded();
	}

	public static void register(@NonNull final Application application)
	{
		application.registerActivityLifecycleCallbacks(new AppClosedMonitor());
	}
}
