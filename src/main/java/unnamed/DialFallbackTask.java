/*
 * Shows the dial error alert with the given message; callOrShowError posts it through
 * runOnUiThread when no app can handle the dial intent.
 */
package unnamed;

import android.app.Activity;

final class DialFallbackTask implements Runnable {

    private final Activity activity;
    private final String message;

    DialFallbackTask(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        ExternalIntents.showAlert(activity, R.string.dial_error_title, message);
    }
}
