/*
 * Shows a cancelable alert with a title, a no-browser message and an OK button that only closes
 * it. LinkText posts it when no app can open a link.
 */
package unnamed;

import android.content.Context;
import android.support.v7.app.AlertDialog;

final class ShowAlertRunnable implements Runnable {
    private final Context context;

    ShowAlertRunnable(final Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.ugh)
                .setMessage(R.string.no_browser)
                .setCancelable(true)
                .setPositiveButton(R.string.okay, null)
                .show();
    }
}
