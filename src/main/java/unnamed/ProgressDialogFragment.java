/*
 * Shows a platform ProgressDialog configured from two serialized parameter objects, one for the
 * alert parts and one for the progress bar. onSetup reads both from the arguments. onCreateDialog
 * applies the fields that are set, shows the dialog, and then replaces the button click handling
 * with view listeners that call onPositiveClick, onNegativeClick or onNeutralClick. Those methods
 * pass the click on to the stored DialogListeners with the matching button constant.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

public final class ProgressDialogFragment extends AlertDialogFragment {

    /**
     * The progress builder can only be made from an activity.
     */
    public static ProgressDialogBuilder progressWithActivity(FragmentActivity activity) {
        return new ProgressDialogBuilder(activity);
    }

    private ProgressParams progressParams;
    private DialogParams alertParams;

    /**
     * The keys differ from the base class's "params" key, which is why onSetup is overridden to
     * read these two instead.
     */
    static ProgressDialogFragment newInstance(DialogParams alertParams, ProgressParams progressParams) {
        Bundle args = new Bundle();
        args.putSerializable("alert_params", alertParams);
        args.putSerializable("progress_params", progressParams);
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onSetup(@Nullable Bundle savedInstanceState) {
        alertParams = (DialogParams) getArguments().getSerializable("alert_params");
        progressParams = (ProgressParams) getArguments().getSerializable("progress_params");
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        if (alertParams.customViewId != 0) {
            dialog.setCustomTitle(inflater.inflate(alertParams.customViewId, null));
        } else {
            if (alertParams.title != null) {
                dialog.setTitle(alertParams.title);
            }
            if (alertParams.iconId != 0) {
                dialog.setIcon(alertParams.iconId);
            }
        }
        if (alertParams.message != null) {
            dialog.setMessage(alertParams.message);
        }
        if (alertParams.positiveText != null) {
            // Adding the button with a null click listener creates it, so getButton() can return
            // it after show(); a button without text is never added.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, alertParams.positiveText, (DialogInterface.OnClickListener) null);
        }
        if (alertParams.negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, alertParams.negativeText, (DialogInterface.OnClickListener) null);
        }
        if (alertParams.neutralText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, alertParams.neutralText, (DialogInterface.OnClickListener) null);
        }
        setCancelable(alertParams.cancelable);
        // Every numeric ProgressParams field uses -1 for unset and then keeps the ProgressDialog
        // default.
        dialog.setIndeterminate(progressParams.indeterminate);
        if (progressParams.style != -1) {
            dialog.setProgressStyle(progressParams.style);
        }
        if (progressParams.numberFormat != null) {
            dialog.setProgressNumberFormat(progressParams.numberFormat);
        }
        if (progressParams.percentFormat != null) {
            dialog.setProgressPercentFormat(progressParams.percentFormat);
        }
        if (progressParams.max != -1) {
            dialog.setMax(progressParams.max);
        }
        if (progressParams.progress != -1) {
            dialog.setProgress(progressParams.progress);
        }
        if (progressParams.secondaryProgress != -1) {
            dialog.setSecondaryProgress(progressParams.secondaryProgress);
        }
        if (progressParams.progressIncrement != -1) {
            // Increments add to the values set above; for example, max 100, progress 40 and an
            // increment of 10 show 50.
            dialog.incrementProgressBy(progressParams.progressIncrement);
        }
        if (progressParams.secondaryIncrement != -1) {
            dialog.incrementSecondaryProgressBy(progressParams.secondaryIncrement);
        }
        dialog.show();
        // Buttons get their listeners after show() so that a click does not dismiss the dialog
        if (listeners.positiveListener != null) {
            // getButton() returns the view only once show() has built the layout, and setting a
            // View click listener replaces the dialog's own button handler.
            Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positive.setOnClickListener(new PositiveClickListener(this));
        }
        if (listeners.negativeListener != null) {
            Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            negative.setOnClickListener(new NegativeClickListener(this));
        }
        if (listeners.neutralListener != null) {
            Button neutral = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            neutral.setOnClickListener(new NeutralClickListener(this));
        }
        return dialog;
    }

    /**
     * Reached only when positiveListener is non-null, because the view listener is attached only
     * in that case; getDialog() is the ProgressDialog created above.
     */
    void onPositiveClick() {
        listeners.positiveListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    void onNegativeClick() {
        listeners.negativeListener.onClick(getDialog(), DialogInterface.BUTTON_NEGATIVE);
    }

    void onNeutralClick() {
        listeners.neutralListener.onClick(getDialog(), DialogInterface.BUTTON_NEUTRAL);
    }
}
