/*
 * Opens the dialer or a mail app, and when no app handles the intent, shows an alert with a
 * fallback message instead of letting ActivityNotFoundException escape. call and sendSupportEmail
 * fill in default texts and delegate to callOrShowError and sendEmail. Both fallbacks end in
 * showAlert on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

public final class ExternalIntents {

    public static void call(Activity activity, String number) {
        String errorMessage = activity.getResources().getString(R.string.dial_error_message);
        callOrShowError(activity, number, errorMessage);
    }

    public static void callOrShowError(Activity activity, String number, String errorMessage) {
        // A null activity does nothing. ACTION_DIAL only prefills the number in the dialer, so no
        // call permission is needed.
        if (activity != null) {
            try {
                Intent startIntent = new Intent(Intent.ACTION_DIAL);
                startIntent.setData(Uri.parse("tel:" + number));
                activity.startActivity(startIntent);
            } catch (ActivityNotFoundException e) {
                activity.runOnUiThread(new DialFallbackTask(activity, errorMessage));
            }
        }
    }

    public static void sendSupportEmail(Activity activity, String email) {
        sendEmail(
                activity,
                email,
                R.string.support_mail_subject,
                activity.getString(R.string.support_mail_text,
                        Build.VERSION.SDK_INT, Build.DEVICE,
                        Build.MODEL + " (" + Build.PRODUCT + ")",
                        AppInfo.versionName),
                R.string.send_email_error);
    }

    public static void sendEmail(Context context,
                                 String email,
                                 @StringRes int subjectRes,
                                 String messageText,
                                 @StringRes int errorMsgRes) {
        String[] emails = {email};
        String subject = context.getString(subjectRes);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, emails);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, messageText);
        // Required because context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The catch may run on any thread, so the alert is posted to the main looper.
            new Handler(Looper.getMainLooper())
                    .post(new EmailFallbackTask(context, errorMsgRes));
        }

    }

    static void showAlert(Context context, @StringRes int titleRes, String message) {

        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.ok, null)
                .show();

    }
}
