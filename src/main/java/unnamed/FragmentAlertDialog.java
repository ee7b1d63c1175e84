/*
 * Fluent builder for alert dialogs hosted by a fragment, layered on AlertDialogBuilder. The
 * overrides re-declare the base setters with this class as the return type, so a chain can mix
 * base and added methods. Most added methods are aliases: of, with, from, withFragment and
 * forFragment all create an instance, and the short names forward to titleRes, messageRes,
 * positiveButton, forError or show. forError adapts the texts and buttons to a network failure.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

@SuppressWarnings("unused")
public final class FragmentAlertDialog extends AlertDialogBuilder {

    /**
     * Private so instances come only from the static factories.
     */
    private FragmentAlertDialog(Fragment fragment) {
        super(fragment);
    }

    public static FragmentAlertDialog of(final Fragment fragment) {
        return new FragmentAlertDialog(fragment);
    }

    public static FragmentAlertDialog with(final Fragment fragment) {
        return of(fragment);
    }

    public static FragmentAlertDialog from(final Fragment fragment) {
        return of(fragment);
    }

    public static FragmentAlertDialog withFragment(final Fragment fragment) {
        return of(fragment);
    }

    public static FragmentAlertDialog forFragment(final Fragment fragment) {
        return of(fragment);
    }

    /**
     * Each override only calls the base setter and returns this, narrowing the return type.
     */
    @Override
    public final FragmentAlertDialog setTitle(@StringRes int resId) {
        super.setTitle(resId);
        return this;
    }

    @Override
    public final FragmentAlertDialog setMessage(@StringRes int resId) {
        super.setMessage(resId);
        return this;
    }

    @Override
    public final FragmentAlertDialog setPositiveButton(@StringRes int resId, DialogInterface.OnClickListener l) {
        super.setPositiveButton(resId, l);
        return this;
    }

    @Override
    public final FragmentAlertDialog setNegativeButton(@StringRes int resId, DialogInterface.OnClickListener l) {
        super.setNegativeButton(resId, l);
        return this;
    }

    @Override
    public final FragmentAlertDialog setOnDismissListener(DialogInterface.OnDismissListener l) {
        super.setOnDismissListener(l);
        return this;
    }

    /**
     * title and errorTitle both forward to titleRes; message and errorMessage forward to
     * messageRes.
     */
    public final FragmentAlertDialog title(@StringRes int resId) {
        return titleRes(resId);
    }

    public final FragmentAlertDialog errorTitle(@StringRes int resId) {
        return titleRes(resId);
    }

    public final FragmentAlertDialog message(@StringRes int resId) {
        return messageRes(resId);
    }

    public final FragmentAlertDialog errorMessage(@StringRes int resId) {
        return messageRes(resId);
    }

    /**
     * The only message setter here that takes ready text rather than a string resource.
     */
    public final FragmentAlertDialog message(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    /**
     * A retry action is just the positive button.
     */
    public final FragmentAlertDialog retryButton(@StringRes int resId, DialogInterface.OnClickListener l) {
        return positiveButton(resId, l);
    }

    public final FragmentAlertDialog error(final Throwable throwable) {
        return forError(throwable);
    }

    public final FragmentAlertDialog setError(final Throwable throwable) {
        return forError(throwable);
    }

    /**
     * Returns the AlertDialogFragment produced by the base show, with the tag and requestCode
     * passed through.
     */
    public final AlertDialogFragment showWithTag(String tag, int requestCode) {
        return show(tag, requestCode);
    }

    public final FragmentAlertDialog titleRes(@StringRes int resId) {
        super.setTitle(resId);
        return this;
    }

    public final FragmentAlertDialog messageRes(@StringRes int resId) {
        super.setMessage(resId);
        return this;
    }

    public final FragmentAlertDialog positiveButton(@StringRes int resId,
                                              DialogInterface.OnClickListener l) {
        super.setPositiveButton(resId, l);
        return this;
    }

    public final FragmentAlertDialog negativeButton(@StringRes int resId,
                                              DialogInterface.OnClickListener l) {
        super.setNegativeButton(resId, l);
        return this;
    }

    public final FragmentAlertDialog onCancel(DialogInterface.OnCancelListener onCancelListener) {
        super.setOnCancelListener(onCancelListener);
        return this;
    }

    public final FragmentAlertDialog onDismiss(DialogInterface.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        return this;
    }

    /**
     * Sets the generic error title and message resources.
     */
    public final FragmentAlertDialog useDefaultTexts() {
        super.setTitle(R.string.dialog_error_default_title);
        super.setMessage(R.string.dialog_error_default_message);
        return this;
    }

    /**
     * Same as the two-argument form with no extra listener.
     */
    public final FragmentAlertDialog forError(final Throwable throwable) {
        return forError(throwable, null);
    }

    public final FragmentAlertDialog forError(final Throwable throwable,
                                                final DialogInterface.OnClickListener listener) {
        // Only network errors change the dialog; any other throwable leaves the builder as it was,
        // so callers must set their own texts for those.
        if (ApiErrorChecks.isNetworkError(throwable)) {
            super.setTitle(R.string.dialog_connection_default_title);
            super.setMessage(R.string.dialog_connection_default_message);
            // The Wi-Fi button runs the caller's listener first, if any, and then opens the system
            // Wi-Fi picker; context is inherited from the base builder.
            setNegativeButton(context.getString(R.string.wifi_settings), (di, which) -> {
                if (listener != null) {
                    listener.onClick(di, which);
                }
                Intent intent = new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK);
                context.startActivity(intent);
            });
        }
        return this;
    }
}
