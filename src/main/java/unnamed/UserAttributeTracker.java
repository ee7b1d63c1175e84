/*
 * Keeps the Appboy user's identity, profile and status attributes up to date. Some attributes
 * should be written only once. For those, a boolean key in the tracking preferences records that
 * they were sent, and the code checks for the key with contains, so the stored boolean value
 * itself is never read. Registration and pre-Appboy tracking share the "app_user_registration"
 * key, so setting it in one place stops trackRegistrationStarted from writing later.
 */
package unnamed;

import android.content.Context;

public final class UserAttributeTracker extends AttributeLogger {

    public static void updateUser(Context context, UserSession userSession) {
        String customerId = userSession.customerId;
        // The user is switched only when there is a non-empty customer id. Otherwise the profile
        // below goes to whichever user is current.
        if (StringUtils.isNotEmpty(customerId)) {
            AppboyManager.getInstance(context).changeUser(customerId);
            DebugLogger.logDebug(context, String.format("Changed user id to %s", customerId));
        }

        // Runs after changeUser, so the profile and type go to the new user.
        setUserProfile(context, userSession);
        setUserType(context, userSession);
    }

    public static void trackPushOpened(Context context) {
        // Records the current time as the time of the last push opened.
        AttributeLogger.setStringAttribute(context, "last_push_opened", formatDate("yyyy-MM-dd'T'HH:mm:ssZ", System.currentTimeMillis()));
    }

    public static void setUserProfile(Context context, UserSession userSession) {
        AppboyUserAttributes userAttributes = AppboyManager.getInstance(context).getCurrentUser();

        Account2 account = userSession.account;
        userAttributes.setFirstName(account.firstName);
        userAttributes.setLastName(account.lastName);
        // The phone comes from getMobileNumber, while the other fields are read directly from the
        // account.
        userAttributes.setPhoneNumber(account.getMobileNumber());
        userAttributes.setEmail(account.email);

        DebugLogger.logDebug(context, "User information updated");
    }

    public static void setProspectStatus(Context context) {
        // Marked as a prospect only when no session has been saved. A customer status set
        // elsewhere is not overwritten here unless no saved session exists.
        if (!UserSessionStore.hasSavedSession(context)) {
            AttributeLogger.setStringAttribute(context, "app_user_status", "prospect");
        }
    }

    protected static void setCustomerStatus(Context context) {
        AttributeLogger.setStringAttribute(context, "app_user_status", "customer");
    }

    public static void trackPreAppboyUser(Context context, UserSession userSession) {
        // Runs once per install: the key is written first, so later calls skip the whole block.
        if (!PreferenceFile.TRACKING.getPrefs(context).contains("app_pre_appboy_user")) {
            PreferenceFile.TRACKING.getPrefsEditor(context).putBoolean("app_pre_appboy_user", true).apply();
            // Set to true when a saved session already existed at that time.
            AttributeLogger.setBooleanAttribute(context, "app_pre_appboy_user", UserSessionStore.hasSavedSession(context));

            if (userSession.isFullyAuthenticated()) {
                // Setting the registration key here makes later calls to trackRegistrationStarted
                // do nothing.
                PreferenceFile.TRACKING.getPrefsEditor(context).putBoolean("app_user_registration", true).apply();
            }
        }
    }

    public static void setUserType(Context context, UserSession userSession) {
        // The first call records the key and sends the current authentication state, which may be
        // false. Later calls send only when the user is authenticated, so the attribute can change
        // from false to true but not back.
        if (PreferenceFile.TRACKING.getPrefs(context).contains("user_type")) {
            if (userSession.isFullyAuthenticated()) {
                AttributeLogger.setBooleanAttribute(context, "user_type", userSession.isFullyAuthenticated());
            }
        } else {
            PreferenceFile.TRACKING.getPrefsEditor(context).putBoolean("user_type", true).apply();
            AttributeLogger.setBooleanAttribute(context, "user_type", userSession.isFullyAuthenticated());
        }
    }

    public static void trackMemberUpgrade(Context context) {
        AttributeLogger.setBooleanAttribute(context, "member_upgrade_completed", true);
    }

    public static void trackRegistrationStarted(Context context) {
        // Sends "started" only if the registration key is absent.
        if (!PreferenceFile.TRACKING.getPrefs(context).contains("app_user_registration")) {
            PreferenceFile.TRACKING.getPrefsEditor(context).putBoolean("app_user_registration", true).apply();
            AttributeLogger.setStringAttribute(context, "app_user_registration", RegistrationStatus.STARTED.toString());
        }
    }

    public static void trackRegistrationFinished(Context context) {
        // Always sends "finished" and sets the key, whatever its earlier state.
        PreferenceFile.TRACKING.getPrefsEditor(context).putBoolean("app_user_registration", true).apply();
        AttributeLogger.setStringAttribute(context, "app_user_registration", RegistrationStatus.FINISHED.toString());
    }

    public enum RegistrationStatus {
        STARTED("started"),
        FINISHED("finished");

        private final String value;

        RegistrationStatus(String value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            // Returns the lower-case value, so the attribute reads "started" or "finished" rather
            // than the constant name.
            return value;
        }
    }

}
