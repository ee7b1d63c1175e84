/*
 * Decides whether notifications are on and records the user's choice. areNotificationsEnabled
 * needs both the OS app-op check and the NOTIFICATIONS_SUBSCRIBED preference, which defaults to
 * true. setNotificationsEnabled stores the preference and then starts GCM registration or
 * unregistration to match it.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.raldador.function.gcm.GcmRegistrationService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class NotificationSubscription {

	private NotificationSubscription() {
	}

	/**
	 * Checks through reflection whether the OS allows this app to post notifications.
	 */
	private static boolean isOsNotificationAllowed(Context context) {
		// Starts as true, so any exception during the reflective lookup reports notifications as
		// allowed.
		boolean storePermission = true;
		try {
			Context appContext = context.getApplicationContext();
			AppOpsManager appOpsManager = (AppOpsManager) appContext.getSystemService(Context.APP_OPS_SERVICE);
			// do the magic with reflection:
			final ApplicationInfo applicationInfo = appContext.getApplicationInfo();
			final String appName = appContext.getApplicationContext().getPackageName();

			int mode = 0;
			int uid = applicationInfo.uid;
			// checkOpNoThrow and OP_POST_NOTIFICATION are looked up by name and read through
			// reflection; for a static field, the object passed to get is ignored.
			Class<?> decoratedAppOpsManager = Class.forName(AppOpsManager.class.getName());
			final Method checkOp = decoratedAppOpsManager.getMethod("checkOpNoThrow", int.class, int.class, String.class);
			final Field opField = decoratedAppOpsManager.getDeclaredField("OP_POST_NOTIFICATION");
			final int value = (Integer) opField.get(Integer.class);
			// Asks AppOpsManager for the mode of that op for this app's uid and package name; the
			// boxed result is unboxed below.
			Object invocationResult = checkOp.invoke(
					appOpsManager,
					value,
					uid,
					appName);
			mode = (Integer) (invocationResult);
			// value 0 means notifications allowed
			if (mode != 0) {
				storePermission = false;
			}
		} catch (Exception ignored) {
			NotificationSubscription.class.getSimpleName();
			Log.getStackTraceString(ignored);
		}
		return storePermission;
	}

	public static boolean areNotificationsEnabled(Context context) {
		boolean systemEnabled = isOsNotificationAllowed(context);
		// A user who has never chosen gets true here.
		boolean persistedUserPreference = PreferenceFile.APPLICATION.getPrefs(context).getBoolean("NOTIFICATIONS_SUBSCRIBED", true);
		return systemEnabled && persistedUserPreference;
	}

	public static void setNotificationsEnabled(Context context, boolean subscribed) {
		// persist the user preference and initiate
		// the API subscription if appropriate or cancellation otherwise
		PreferenceFile.APPLICATION.getPrefsEditor(context).putBoolean("NOTIFICATIONS_SUBSCRIBED", subscribed).apply();
		if (subscribed) {
			GcmRegistrationService.startRegistration(context);
		} else {
			GcmRegistrationService.startUnregistration(context);
		}
	}
}
