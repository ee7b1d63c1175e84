/*
 * Shows the email error alert and resolves errorRes to text only when run; sendEmail posts it to
 * the main looper when no mail app was found.
 */
package unnamed;

import android.content.Context;

final class EmailFallbackTask implements Runnable {

    private final Context context;
    private final int errorRes;

    EmailFallbackTask(Context context, int errorRes) {
        this.context = context;
        this.errorRes = errorRes;
    }

    @Override
    public final void run() {
        ExternalIntents.showAlert(
                context, R.string.send_email_error_title, context.getResources().getString(errorRes));
    }
}
