/*
 * Enumerates the help-screen contact actions: calling customer care, emailing customer care and
 * emailing the app developers. Each constant can log itself through track.
 */
package unnamed;

import android.content.Context;

public enum HelpEvent implements AnalyticsEventType {

    CALL_CC("Call_Customer_Care"),

    EMAIL_CC("Email_Customer_Care"),

    EMAIL_DEV("Email_App_Developers");

    private final String value;

    HelpEvent(final String value) {
        this.value = value;
    }

    public final void track(final Context context) {
        GaEventTracker.logEvent(context, this);
    }

    @Override
    public final String getCategory() {
        return "Help";
    }

    @Override
    public final String getAction() {
        return value;
    }
}
