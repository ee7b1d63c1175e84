/*
 * Collects dialog settings through chained setters into a serializable parameter object and a
 * separate listener holder, then turns them into an AlertDialogFragment and shows it. A builder is
 * bound either to a fragment or to an activity, and the fragment constructor also records that
 * fragment's activity. Setters that take an int resolve it as a resource through the stored
 * context right away, so the parameters carry plain text. create() puts the parameters into the
 * fragment's arguments and hands the listeners over directly, while show() builds and shows in one
 * step.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class AlertDialogBuilder {
    protected FragmentActivity activity;
    /**
     * Null when the builder was made from an activity; show() tests this first, so a fragment host
     * wins over the activity.
     */
    protected Fragment fragment;
    protected Context context;

    protected DialogParams params;
    protected DialogListeners listeners;

    /**
     * The fragment must be attached, since its context is read first; init() has to run before any
     * setter because the setters write into the objects it creates.
     */
    protected AlertDialogBuilder(Fragment fragment) {
        init(fragment.getContext());
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }

    protected AlertDialogBuilder(FragmentActivity activity) {
        init(activity);
        this.activity = activity;
    }

    public static AlertDialogBuilder withFragment(Fragment fragment) {
        return new AlertDialogBuilder(fragment);
    }

    public static AlertDialogBuilder from(FragmentActivity activity) {
        return new AlertDialogBuilder(activity);
    }

    /**
     * Constructors call this, so subclasses override it to create their own state alongside the
     * fresh params and listeners.
     */
    protected void init(Context context) {
        this.context = context;
        params = new DialogParams();
        listeners = new DialogListeners();
    }

    public AlertDialogBuilder setTitle(int title) {
        // An unknown resource id makes getText throw at this call, not later when the dialog is
        // built.
        params.title = context.getText(title);
        return this;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public AlertDialogBuilder setMessage(int message) {
        params.message = context.getText(message);
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    /**
     * Calling a button setter again replaces both its text and its listener; a null listener keeps
     * the button but gives it no handler.
     */
    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        params.positiveText = context.getText(textId);
        listeners.positiveListener = listener;
        return this;
    }

    public final AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveText = text;
        listeners.positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        params.negativeText = context.getText(textId);
        listeners.negativeListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeText = text;
        listeners.negativeListener = listener;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        params.cancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        listeners.cancelListener = listener;
        return this;
    }

    public AlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        listeners.dismissListener = listener;
        return this;
    }

    /**
     * Params travel through the fragment's arguments bundle, while listeners are only set on this
     * fragment instance.
     */
    public AlertDialogFragment create() {
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(params);
        dialog.setListeners(listeners);
        return dialog;
    }

    public AlertDialogFragment show() {
        return show(null, 0);
    }

    public AlertDialogFragment show(String tag) {
        return show(tag, 0);
    }

    /**
     * The tag and request code go unchanged to showFor or showIn; when neither host is set,
     * nothing is built and null is returned.
     */
    public AlertDialogFragment show(String tag, int requestCode) {
        AlertDialogFragment dialog = null;
        if (fragment != null) {
            dialog = create();
            dialog.showFor(fragment, tag, requestCode);
        } else if (activity != null) {
            dialog = create();
            dialog.showIn(activity, tag, requestCode);
        }
        return dialog;
    }
}
