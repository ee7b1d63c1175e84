/*
 * Builds ProgressDialogFragment instances with the same chained setters as AlertDialogBuilder,
 * plus a ProgressParams object for the progress bar. The overridden setters only delegate and are
 * final, while withTitle, withLoadingMessage and notCancelable return this subclass type so a
 * chain keeps access to its own methods. create() and every show overload go through
 * buildFragment, so any fragment they return is a ProgressDialogFragment holding both parameter
 * objects.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

public final class ProgressDialogBuilder extends AlertDialogBuilder {
    /**
     * The builder has no setters for progress fields, so they are changed through this public
     * field before create() or show().
     */
    public ProgressParams progressParams;

    /**
     * Only an activity host can be given here; the inherited fragment field is not set by this
     * constructor.
     */
    protected ProgressDialogBuilder(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected final void init(Context context) {
        // The base constructor calls this before the subclass body runs; progressParams has no
        // field initializer, so nothing overwrites this assignment afterwards.
        super.init(context);
        progressParams = new ProgressParams();
    }

    @Override
    public final AlertDialogBuilder setTitle(int title) {
        super.setTitle(title);
        return this;
    }

    public final ProgressDialogBuilder withTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public final AlertDialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    public final ProgressDialogBuilder withLoadingMessage() {
        // Like the other int overloads, the string resource is resolved through the context at
        // once.
        super.setMessage(R.string.loading);
        return this;
    }

    @Override
    public final AlertDialogBuilder setMessage(int message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public final AlertDialogBuilder setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public final AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }

    @Override
    public final AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }

    public final ProgressDialogBuilder notCancelable() {
        super.setCancelable(false);
        return this;
    }

    @Override
    public final AlertDialogBuilder setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public final AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
        return this;
    }

    @Override
    public final AlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        return this;
    }

    private ProgressDialogFragment buildFragment() {
        // The alert and progress params go under separate argument keys, and the listeners are set
        // on the instance, as in the base create().
        ProgressDialogFragment dialog = ProgressDialogFragment.newInstance(params, progressParams);
        dialog.setListeners(listeners);
        return dialog;
    }

    @Override
    public final AlertDialogFragment create() {
        return buildFragment();
    }

    @Override
    public final AlertDialogFragment show() {
        return showWithTag(null, 0);
    }

    @Override
    public final AlertDialogFragment show(String tag) {
        return showWithTag(tag, 0);
    }

    @Override
    public final AlertDialogFragment show(String tag, int requestCode) {
        return showWithTag(tag, requestCode);
    }

    /**
     * Returns the narrower type, so callers that need ProgressDialogFragment need no cast.
     */
    public final ProgressDialogFragment showProgress() {
        return showWithTag(null, 0);
    }

    /**
     * Uses the same host choice as the base show(): the fragment first, then the activity, and
     * null when neither is set.
     */
    private ProgressDialogFragment showWithTag(String tag, int requestCode) {
        ProgressDialogFragment dialog = null;
        if (fragment != null) {
            dialog = buildFragment();
            dialog.showFor(fragment, tag, requestCode);
        } else if (activity != null) {
            dialog = buildFragment();
            dialog.showIn(activity, tag, requestCode);
        }
        return dialog;
    }
}
