/*
 * Extends the base input dialog to collect an email address and gate submission on an email-format
 * rule. onViewCreated builds the validator on the input layout, adds the rule and restores saved
 * validator state. onStart must run after that, because it reads the validator to drive the
 * positive button's enabled state, starts live validation and routes button taps to validateInput.
 * Subscriptions share one CompositeSubscription, which onStop clears and onDestroy drops. A valid
 * keyboard "done" submits directly; otherwise validation runs again and a false result shakes the
 * input.
 */
package com.raldador.common_ui.dialog;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.Button;

import butterknife.OnEditorAction;

import java.util.HashMap;

import unnamed.Action1;
import rx.subscriptions.CompositeSubscription;
import unnamed.Intrinsics;
import rx.Subscription;
import unnamed.TextInputValidator;
import unnamed.ValidationRule;
import unnamed.Validators;
import unnamed.ValidatorStateSaver;
import unnamed.ViewTapClickListener;

public final class EmailInputDialog extends InputDialog {

    public static final Companion Companion = new Companion();

    /**
     * Assigned in onViewCreated; every reader checks for null and throws an uninitialized-property
     * exception, so any use before onViewCreated fails fast.
     */
    private TextInputValidator emailValidator;
    /**
     * Created in onSetup, cleared in onStop and set to null in onDestroy; each add checks for
     * null, so adds after onDestroy are skipped.
     */
    private CompositeSubscription disposables;
    /**
     * Cached in onStart from the dialog's positive button; getPositiveButton throws if it is read
     * before then.
     */
    private Button positiveButton;
    private HashMap viewCache;

    public EmailInputDialog() {
        // An empty bundle keeps getArguments() non-null, since configureBuilder and onViewCreated
        // call containsKey on it without a null check.
        setArguments(new Bundle());
    }

    @Override
    public void onSetup(Bundle intentData) {
        super.onSetup(intentData);
        disposables = new CompositeSubscription();
    }

    @Override
    public void configureBuilder(AlertDialog.Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "builder");
        Bundle args = getArguments();
        // Defaults apply only when a key is absent; the superclass onCreateDialog has already
        // applied any provided text before calling this method, so provided values win.
        if (!args.containsKey("TITLE")) {
            builder.setTitle(2131296724);
        }

        if (!args.containsKey("POSITIVE_BUTTON")) {
            builder.setPositiveButton(2131296904, (android.content.DialogInterface.OnClickListener) null);
        }

        if (!args.containsKey("NEGATIVE_BUTTON")) {
            builder.setNegativeButton(2131296613, null);
        }

        builder.setNeutralButton((CharSequence) "", (android.content.DialogInterface.OnClickListener) null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // -1 is BUTTON_POSITIVE, as the check message says; the button can be fetched here because
        // super.onStart has shown the dialog.
        Button button = getAlertDialog().getButton(-1);
        Intrinsics.checkExpressionValueIsNotNull(button, "dialog.getButton(DialogInterface.BUTTON_POSITIVE)");
        positiveButton = button;

        TextInputValidator validator = this.emailValidator;
        if (validator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emailValidator");
        }
        // The button's enabled state follows each Boolean that validateNow emits; errors go to a
        // no-op consumer so they never reach the button.
        Subscription enablerDisposable = validator.validateNow()
                .subscribe((Action1) new ButtonEnabler(this),
                        (Action1) IgnoreErrorConsumerAlt.INSTANCE);
        if (disposables != null) {
            disposables.add(enablerDisposable);
        }

        if (disposables != null) {
            TextInputValidator validator2 = this.emailValidator;
            if (validator2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emailValidator");
            }
            // The subscription from startValidation is kept so that onStop ends live validation.
            disposables.add(validator2.startValidation());
        }

        View view = positiveButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("positiveButton");
        }
        // Taps go through PositiveClickListener to validateInput; the returned subscription is
        // tracked for onStop only when it is non-null.
        Subscription disposable = new ViewTapClickListener(view)
                .setClickListener(new PositiveClickListener(this));
        if (disposable != null && disposables != null) {
            disposables.add(disposable);
        }
    }

    @Override
    public void onDestroy() {
        // Because onStop has already cleared the container, nulling it makes later adds, such as
        // one from validateInput, skip via their null checks.
        disposables = null;
        super.onDestroy();
    }

    @Override
    @OnEditorAction()
    public boolean onInputFieldAction(int actionId) {
        // 6 is the IME "done" action the base class compares against; for any other action the
        // method returns false, so the TextView keeps its default handling.
        boolean actionComplete = actionId == 6;
        if (actionComplete) {
            TextInputValidator validator = this.emailValidator;
            if (validator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emailValidator");
            }

            // Valid input submits with result 1 through the base onSubmit; invalid input reruns
            // validation, which shakes the field.
            if (validator.isValid()) {
                this.onSubmit();
            } else {
                this.validateInput();
            }
        }
        return actionComplete;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The default hint is used only without a HINT argument, because onCreateView has already
        // set any provided hint.
        if (!getArguments().containsKey("HINT")) {
            this.inputEditText.setHint(2131296709);
        }

        // The validator must exist before onStart, which throws if it is still unset.
        TextInputValidator createdValidator = TextInputValidator.forLayout((TextInputLayout) this.inputLayout);
        Intrinsics.checkExpressionValueIsNotNull(createdValidator, "InputTextValidator.createFor(inputLayout)");
        this.emailValidator = createdValidator;
        TextInputValidator validator = this.emailValidator;
        if (validator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emailValidator");
        }
        validator.addErrorRule((ValidationRule) (new Validators.EmailValidator()), getString(2131297002));
        // Restores state saved under VALIDATORS_STATE by onSaveInstanceState; on first creation
        // the bundle is null.
        ValidatorStateSaver stateSaver = this.createValidatorState();
        Bundle validatorsState = savedInstanceState != null ? savedInstanceState.getBundle("VALIDATORS_STATE") : null;
        stateSaver.restoreState(validatorsState);
        TextInputEditText editText = this.inputEditText;
        Intrinsics.checkExpressionValueIsNotNull(editText, "inputEditText");
        // Marks the field as an email-address text field so the keyboard offers an email layout.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkParameterIsNotNull(outState, "outState");
        // createValidatorState wraps the same single validator each time, so saving and restoring
        // use a matching setup under the same key.
        outState.putBundle("VALIDATORS_STATE", this.createValidatorState().saveState());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        if (this.disposables != null) {
            // clear unsubscribes everything added in onStart but leaves the container usable for
            // the next onStart.
            this.disposables.clear();
        }
        super.onStop();
    }

    private final void validateInput() {
        TextInputValidator validator = this.emailValidator;
        if (validator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emailValidator");
        }

        // validateAsync(true) emits whether the input passes; a false result plays the shake
        // animation and errors are ignored.
        Subscription disposable = validator.validateAsync(true)
                .subscribe(new Action1() {
                    @Override
                    public final void call(Object value) {
                        boolean it = (boolean) value;
                        if (!it) {
                            EmailInputDialog.this.shakeInput();
                        }

                    }
                }, (Action1) IgnoreErrorConsumer.INSTANCE);
        if (disposables != null) {
            disposables.add(disposable);
        }

    }

    /**
     * Builds a new saver around the email validator alone; it throws if called before
     * onViewCreated has created the validator.
     */
    private ValidatorStateSaver createValidatorState() {
        TextInputValidator validator = this.emailValidator;
        if (validator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emailValidator");
        }

        ValidatorStateSaver stateSaver = new ValidatorStateSaver();
        stateSaver.addValidator(validator);
        return stateSaver;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public static final class Companion {
        private Companion() {
        }

    }

    /**
     * Static accessor used by ButtonEnabler; it throws if onStart has not yet cached the button.
     */
    public static final Button getPositiveButton(EmailInputDialog dialog) {
        Button button = dialog.positiveButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("positiveButton");
        }

        return button;
    }

    /**
     * Static entry point for PositiveClickListener; a tap only runs validation, shaking the input
     * when it is invalid.
     */
    public static final void onPositiveButtonClick(EmailInputDialog dialog) {
        dialog.validateInput();
    }
}
