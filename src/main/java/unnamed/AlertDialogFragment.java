/*
 * Turns a DialogParams object into an AlertDialog inside a dialog fragment. The params travel in
 * the fragment's arguments under the "params" key, while the listeners are handed over by
 * setListeners and kept only on the instance. onSetup reads the params back and creates an
 * inflater, and onCreateDialog relies on both as it maps each set field onto the AlertDialog
 * builder. Cancel and dismiss events go to the base class first, then to the stored listeners.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

public class AlertDialogFragment extends BaseDialogFragment {

    /**
     * Both factories return a plain builder; this one reaches the same constructor as
     * AlertDialogBuilder.from.
     */
    public static AlertDialogBuilder withActivity(FragmentActivity activity) {
        return new AlertDialogBuilder(activity);
    }

    public static AlertDialogBuilder withFragment(Fragment fragment) {
        return new AlertDialogBuilder(fragment);
    }

    protected LayoutInflater inflater;
    private DialogParams params;
    protected DialogListeners listeners;

    public AlertDialogFragment() {
    }

    /**
     * The params go into the arguments bundle as a Serializable, which the framework keeps when it
     * recreates the fragment through the public empty constructor.
     */
    static AlertDialogFragment newInstance(DialogParams params) {
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void setListeners(DialogListeners listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onSetup(@Nullable Bundle savedInstanceState) {
        // getArguments() is null for an instance made with the bare constructor, so this line
        // depends on newInstance having been used.
        params = (DialogParams) getArguments().getSerializable("params");
        inflater = LayoutInflater.from(getContext());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Zero means unset for every id field; a non-zero custom view id replaces the title, and
        // then both title and iconId are ignored.
        if (params.customViewId != 0) {
            builder.setCustomTitle(inflater.inflate(params.customViewId, null));
        } else {
            if (params.title != null) {
                builder.setTitle(params.title);
            }
            if (params.iconId != 0) {
                builder.setIcon(params.iconId);
            }
        }
        if (params.message != null) {
            builder.setMessage(params.message);
        }
        if (params.positiveText != null) {
            builder.setPositiveButton(params.positiveText, listeners.positiveListener);
        }
        if (params.negativeText != null) {
            builder.setNegativeButton(params.negativeText, listeners.negativeListener);
        }
        if (params.neutralText != null) {
            builder.setNeutralButton(params.neutralText, listeners.neutralListener);
        }
        if (params.items != null) {
            // multiChoice takes precedence over singleChoice; with neither set, the items form a
            // plain list whose clicks go to itemListener.
            if (params.multiChoice) {
                builder.setMultiChoiceItems(params.items, params.checkedItems, listeners.multiChoiceListener);
            } else if (params.singleChoice) {
                builder.setSingleChoiceItems(params.items, params.checkedItem, listeners.itemListener);
            } else {
                builder.setItems(params.items, listeners.itemListener);
            }
            builder.setOnItemSelectedListener(listeners.itemSelectedListener);
        }
        // layoutId sets the dialog's body view, separate from customViewId, which only replaces
        // the title area.
        if (params.layoutId != 0) {
            builder.setView(inflater.inflate(params.layoutId, null));
        }
        // Cancelability is set on the fragment rather than on the builder, because a
        // DialogFragment applies its own cancelable flag to its dialog.
        setCancelable(params.cancelable);
        builder.setOnKeyListener(listeners.keyListener);
        // Builds the dialog and returns it; the fragment shows it.
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // listeners is read without a null check, so it has to be set through setListeners before
        // any cancel or dismiss arrives.
        if (listeners.cancelListener != null) {
            listeners.cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listeners.dismissListener != null) {
            listeners.dismissListener.onDismiss(dialog);
        }
    }
}
