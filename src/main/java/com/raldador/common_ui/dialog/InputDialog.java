/*
 * Shows a text prompt in an AlertDialog and reports the outcome to a target fragment through
 * onActivityResult. The builder stores the title, hint, prefilled text and button labels in the
 * arguments bundle; onCreateDialog and onCreateView read them, and configureBuilder lets
 * subclasses add defaults before the dialog is created. onStart wires the positive and negative
 * buttons, and the keyboard "done" action submits. finishWithResult sends action code 1 (submit),
 * 2 (cancel) or 3 (closed otherwise) with the text, sets the submitted flag and dismisses, so
 * onDismiss does not report a second time.
 */
package com.raldador.common_ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;

import butterknife.ButterKnife;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.raldador.common_ui.widget.InputLayout;

import unnamed.BaseDialogFragment;
import unnamed.InputDialogDismissListener;
import unnamed.InputDialogSubmitListener;
import unnamed.StringUtils;

/**
 * A simple prompt dialog with a title, edit text input and positive/negative buttons.
 */
public class InputDialog extends BaseDialogFragment {

    /**
     * Creates a new {@link InputDialogBuilder}.
     */
    public static InputDialogBuilder builder() {
        return new InputDialogBuilder();
    }

    /**
     * Assigned in onCreateView and set to null in onDestroyView; shakeInput and finishWithResult
     * dereference these fields, so they must run only while the view exists.
     */
    protected InputLayout inputLayout;
    protected TextInputEditText inputEditText;
    private Unbinder unbinder;
    /**
     * Set by finishWithResult before it dismisses, so that onDismiss skips reporting code 3.
     */
    private boolean submitted;

    public final AlertDialog getAlertDialog() {
        return (AlertDialog)super.getDialog();
    }


    @Override public void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);

        // Keeps the activity window from resizing while the dialog's keyboard is up; onDestroy
        // restores ADJUST_RESIZE.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        String title = args.getString("TITLE");
        // A missing TITLE yields null here, and a subclass's configureBuilder may then set a
        // default.
        builder.setTitle(title);

        String positiveButton = args.getString("POSITIVE_BUTTON");
        // Labels are set only when non-empty. The listeners are null because onStart attaches its
        // own click listeners directly to the created buttons, which replaces the AlertDialog's
        // automatic dismiss on tap.
        if (StringUtils.isNotEmpty(positiveButton)) {
            builder.setPositiveButton(positiveButton, null);
        }

        String negativeButton = args.getString("NEGATIVE_BUTTON");
        if (StringUtils.isNotEmpty(negativeButton)) {
            builder.setNegativeButton(negativeButton, null);
        }

        // Runs last so that subclass defaults are applied after the argument-driven settings.
        configureBuilder(builder);

        return builder.create();
    }

    public void configureBuilder(AlertDialog.Builder builder) {
    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the dialog's context so the view uses the dialog theme; the ButterKnife
        // binding connects the field's editor action to onInputFieldAction.
        View root = View.inflate(getAlertDialog().getContext(), 2130968716, null);
        unbinder = ButterKnife.bind(this, root);
        inputLayout = (InputLayout) root.findViewById(2131755639);
        inputEditText = (TextInputEditText) root.findViewById(2131755640);

        Bundle args = getArguments();
        if (args.containsKey("HINT")) {
            CharSequence hint = args.getCharSequence("HINT", "");
            inputEditText.setHint(hint);
        }
        if (args.containsKey("PRE_FILLED_INPUT")) {
            CharSequence preFilledText = args.getCharSequence("PRE_FILLED_INPUT", "");
            inputEditText.setText(preFilledText);
            // Places the cursor at the end of the text; for example, prefilled "AB1" puts the
            // selection at 3.
            inputEditText.setSelection(preFilledText.length());
        }

        return root;
    }

    @Override public void onStart() {
        // Gotta show this if it's gonna be seen
        getAlertDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // super.onStart shows the dialog, and only after that do the buttons looked up below
        // exist.
        super.onStart();

        // Setting listeners on the buttons directly means a tap no longer dismisses the dialog
        // automatically; these listeners decide when it closes.
        getAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new InputDialogSubmitListener(this));
        getAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new InputDialogDismissListener(this));
    }

    public final void onConfirm() {
        onSubmit();
    }

    public final void onCancel() {
        finishWithResult(2);
    }


    @Override public void onDestroyView() {
        // Unbinding before the fields are nulled stops the editor-action listener from calling
        // back into this fragment.
        unbinder.unbind();
        inputLayout = null;
        inputEditText = null;

        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The activity may already be detached by onDestroy, so the input mode is restored only
        // while it is still attached.
        if (this.getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override public void onDismiss(DialogInterface dialog) {
        // Covers back presses, outside touches and any other close that did not go through
        // finishWithResult, reporting action 3 in those cases.
        if (!submitted) {
            finishWithResult(3);
        }

        super.onDismiss(dialog);
    }

    @OnEditorAction
    public boolean onInputFieldAction(int actionId) {
        // Returning true consumes the action; other IME actions fall through to the default
        // handling.
        boolean actionComplete = actionId == EditorInfo.IME_ACTION_DONE;
        if (actionComplete) {
            onSubmit();
        }
        return actionComplete;
    }

    /**
     * Subclasses call this once their own checks pass, to report result 1.
     */
    protected void onSubmit() {
        finishWithResult(1);
    }

    protected final void shakeInput() {
        // The animation plays on the whole input layout, not just the text field.
        Animation anim = AnimationUtils.loadAnimation(getContext(), 2131034139);
        inputLayout.startAnimation(anim);
    }

    private void finishWithResult(int action) {
        // Empty text is sent as null, so the target reads a null SUBMITTED_INPUT rather than "".
        String input = inputEditText.getText().toString();
        if (StringUtils.isEmpty(input)) {
            input = null;
        }

        Intent data = new Intent().putExtra("SUBMITTED_INPUT", input);

        // Without a target fragment the result is dropped, but the dialog still closes.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), action, data);
        }
        submitted = true;
        dismiss();
    }

    /**
     * Each setter writes into one shared bundle, so calling a setter twice keeps the last value;
     * show passes that bundle to the dialog as its arguments.
     */
    public static class InputDialogBuilder {
        protected Bundle arguments = new Bundle();

        /**
         * Sets the title for the dialog.
         */
        public InputDialogBuilder setTitle(String title) {
            arguments.putString("TITLE", title);
            return this;
        }

        /**
         * Sets the intial value for the dialog.
         */
        public InputDialogBuilder setPreFilledInput(CharSequence value) {
            arguments.putCharSequence("PRE_FILLED_INPUT", value);
            return this;
        }

        /**
         * Sets the hint for the edit text.
         */
        public InputDialogBuilder setHint(CharSequence hint) {
            arguments.putCharSequence("HINT", hint);
            return this;
        }

        /**
         * Sets the text for the positive button.
         */
        public InputDialogBuilder setPositiveButton(String text) {
            arguments.putString("POSITIVE_BUTTON", text);
            return this;
        }

        /**
         * Sets the text for the negative button.
         */
        public InputDialogBuilder setNegativeButton(String text) {
            arguments.putString("NEGATIVE_BUTTON", text);
            return this;
        }

        /**
         * Shows the dialog for the given target fragment.
         *
         * @param target The target {@code Fragment}; results will be returned to this {@code Fragment}'s {@code
         * onActivityResult} with the target request code.
         * @param requestCode The request code to be used as the target request code.
         */
        public void show(Fragment target, int requestCode) {
            // Results arrive at target.onActivityResult with this requestCode and a result code of
            // 1, 2 or 3.
            InputDialog inputDialog = new InputDialog();
            inputDialog.setArguments(arguments);
            inputDialog.setTargetFragment(target, requestCode);
            inputDialog.showFor(target, null, 0);
        }
    }
}
