/*
 * Extends the input dialog to collect an upper-case postcode and, when a restaurant id is given,
 * applies a further rule built from PostcodeLookupMapper. onViewCreated sets the input type, a
 * text watcher, the validator with its rules and a text-change stream, then restores saved
 * validator state. onStart drives the positive button from the validator's results, starts
 * validation and routes taps to a search listener. Two lifetimes are kept apart:
 * validationSubscription holds view-bound work and ends in onDestroyView, while disposables holds
 * onStart work and is cleared in onStop. showErrorWithRetry and cancelPending are public hooks
 * that show a retry button in the neutral slot or finish a pending subscriber.
 */
package com.raldador.common_ui.dialog;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import butterknife.OnEditorAction;

import rx.functions.Actions;
import rx.subscriptions.CompositeSubscription;
import rx.Observable;
import unnamed.PostcodeButtonToggler;
import unnamed.PostcodeChainTransformer;
import unnamed.PostcodeDialogLauncher;
import unnamed.PostcodeLookupMapper;
import unnamed.PostcodeResultFunction;
import unnamed.PostcodeSearchClickListener;
import unnamed.CurrencyInputWatcher;
import unnamed.StringUtils;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.Subscriptions;
import unnamed.TextInputValidator;
import unnamed.ValidationRule;
import unnamed.Validators;
import unnamed.ValidatorStateSaver;
import unnamed.ViewTapClickListener;
import unnamed.InputObservables;
import rx.android.schedulers.AndroidSchedulers;

public class PostcodeInputDialog extends InputDialog {

    public static PostcodeInputDialogBuilder postcodeBuilder() {
        return new PostcodeInputDialogBuilder();
    }

    /**
     * The overrides return the base builder type, so setRestaurantId and setInputError must come
     * before any of them in a chained call.
     */
    public static final class PostcodeInputDialogBuilder extends InputDialog.InputDialogBuilder {

        /**
         * Sets the restaurant id.
         */
        public PostcodeInputDialogBuilder setRestaurantId(String restaurantId) {
            arguments.putString("RESTAURANT_ID", restaurantId);
            return this;
        }

        /**
         * Sets the pre-filled input.
         */
        public PostcodeInputDialogBuilder setPreFilledInputText(CharSequence preFilledInputText) {
            // Uses the same PRE_FILLED_INPUT key as the base builder, but returns the subclass
            // type so chaining can continue.
            super.setPreFilledInput(preFilledInputText);
            return this;
        }

        /**
         * Sets an input error to show for the input.
         */
        public PostcodeInputDialogBuilder setInputError(String inputError) {
            // Read once in onViewCreated and then removed from the arguments, so it shows only on
            // the first view creation.
            arguments.putString("INPUT_ERROR", inputError);
            return this;
        }

        @Override
        public InputDialog.InputDialogBuilder setTitle(String title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public InputDialog.InputDialogBuilder setHint(CharSequence hint) {
            super.setHint(hint);
            return this;
        }

        @Override
        public InputDialog.InputDialogBuilder setPositiveButton(String text) {
            super.setPositiveButton(text);
            return this;
        }

        @Override
        public InputDialog.InputDialogBuilder setNegativeButton(String text) {
            super.setNegativeButton(text);
            return this;
        }

        @Override
        public void show(Fragment target, int requestCode) {
            // Same flow as the base show, but it creates a PostcodeInputDialog so that this
            // class's onSetup and onViewCreated read the postcode-specific arguments.
            PostcodeInputDialog inputDialog = new PostcodeInputDialog();
            inputDialog.setArguments(arguments);
            inputDialog.setTargetFragment(target, requestCode);
            inputDialog.showFor(target, null, 0);
        }

        @Override
        public InputDialog.InputDialogBuilder setPreFilledInput(CharSequence value) {
            return super.setPreFilledInput(value);
        }
    }

    /**
     * Assigned in onViewCreated; onStart, onInputFieldAction and validateInput dereference it
     * without a null check.
     */
    public TextInputValidator postcodeValidator;
    /**
     * Stays null without a RESTAURANT_ID argument; whether it is empty decides both the validator
     * flag and whether the lookup rule is added.
     */
    public String restaurantId;

    /**
     * Groups the watcher removal and the text-change subscription; it ends in onDestroyView.
     */
    private Subscription validationSubscription;
    /**
     * Created in onSetup, cleared in onStop and set to null in onDestroy; the adds here assume
     * onSetup has run and onDestroy has not.
     */
    private CompositeSubscription disposables;
    public Button positiveButton;

    @Override public final void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);

        Bundle args = getArguments();

        disposables = new CompositeSubscription();

        if (args != null) {
            if (args.containsKey("RESTAURANT_ID")) {
                restaurantId = args.getString("RESTAURANT_ID");
            }
        }
    }

    @Override public final void configureBuilder(AlertDialog.Builder builder) {
        Bundle args = getArguments();

        if (!args.containsKey("TITLE")) {
            // Uses the same absent-key defaults as the email dialog, with a postcode title.
            builder.setTitle(2131296725);
        }
        if (!args.containsKey("POSITIVE_BUTTON")) {
            builder.setPositiveButton(2131296904, (android.content.DialogInterface.OnClickListener)null);
        }

        if (!args.containsKey("NEGATIVE_BUTTON")) {
            builder.setNegativeButton(2131296613, (android.content.DialogInterface.OnClickListener)null);
        }

        // The neutral button starts with empty text so that showErrorWithRetry can later fetch it
        // with getButton(-3), relabel it and show it.
        builder.setNeutralButton((CharSequence)"", (android.content.DialogInterface.OnClickListener)null);
    }

    @Override public void onStart() {
        super.onStart();
        // -1 is the positive button, which exists once super.onStart has shown the dialog.
        this.positiveButton = this.getAlertDialog().getButton(-1);

        // Each result from resultStream(true) goes to PostcodeButtonToggler; errors are ignored.
        Subscription toggleDisposable = postcodeValidator.resultStream(true)
                .subscribe(new PostcodeButtonToggler(this), Actions.empty());
        this.disposables.add(toggleDisposable);
        Subscription validationDisposable = this.postcodeValidator.startValidation();
        this.disposables.add(validationDisposable);
        // Taps go to PostcodeSearchClickListener rather than straight to validation.
        Subscription clickDisposable = (new ViewTapClickListener(this.positiveButton))
                .setClickListener(new PostcodeSearchClickListener(this));
        this.disposables.add(clickDisposable);
    }

    @Override public void onDestroyView() {
        // This subscription removes the text watcher and ends the text-change stream set up in
        // onViewCreated; it is skipped if already unsubscribed.
        if (!this.validationSubscription.isUnsubscribed()) {
            this.validationSubscription.unsubscribe();
        }

        // Cleared so the next onViewCreated starts from a fresh subscription.
        this.validationSubscription = null;
        super.onDestroyView();
    }

    @Override public void onDestroy() {
        this.disposables = null;
        super.onDestroy();
    }

    @Override
    @OnEditorAction
    public boolean onInputFieldAction(int actionId) {
        // Only the "done" action counts: valid input submits with result 1, otherwise validation
        // reruns and shakes on failure.
        boolean actionComplete = actionId == EditorInfo.IME_ACTION_DONE;
        if (actionComplete) {
            if (postcodeValidator.isValid()) {
                this.onSubmit();
            } else {
                this.validateInput();
            }
        }
        return actionComplete;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // The default hint is used only when no HINT argument was given.
        if (!args.containsKey("HINT")) {
            this.inputEditText.setHint(2131297010);
        }
        // Text input with InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS. The AllCaps filter below also
        // upper-cases text the keyboard does not.
        this.inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        this.inputEditText.setFilters(new InputFilter[]{
            new InputFilter.AllCaps()
        });
        // A CurrencyInputWatcher is attached to the field; its removal is wrapped in a
        // subscription so that onDestroyView detaches it.
        CurrencyInputWatcher textWatcher = new CurrencyInputWatcher(inputEditText);
        this.inputEditText.addTextChangedListener(textWatcher);

        Subscription disposable = Subscriptions.create(()->  inputEditText.removeTextChangedListener(textWatcher));
        this.validationSubscription = disposable;
        // Input is debounced only with a restaurant id, the same condition that adds the lookup rule
        // below.
        this.postcodeValidator = TextInputValidator.forLayoutWithFlag(this.inputLayout, StringUtils.isNotEmpty(this.restaurantId));
        // Read and then removed, so a recreated view does not show the same error again.
        String inputError = args.getString("INPUT_ERROR");

        args.remove("INPUT_ERROR");
        // This rule checks its stored value, not the typed input: with an INPUT_ERROR of "Not
        // found", isEmpty is false and check emits false. The value is public, and
        // PostcodeResultFunction is given this same instance.
        EmptyInputValidator emptyInputValidator = new EmptyInputValidator(inputError);
        this.postcodeValidator.addWarningRule((ValidationRule)emptyInputValidator, inputError);

        // skip(1) drops the first emission; each later text change is handled on the main thread
        // through PostcodeResultFunction, and its results and errors are discarded.
        Subscription textSubscription = InputObservables.textChanges(this.inputEditText)
                .skip(1).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new PostcodeResultFunction(this, emptyInputValidator))
                .subscribe(Actions.empty(), Actions.empty());
        // Replaces the watcher-only subscription with a composite of both, so the unsubscribe in
        // onDestroyView ends both.
        this.validationSubscription = Subscriptions.from(this.validationSubscription, textSubscription);
        // Both error rules report the same message string.
        this.postcodeValidator.addErrorRule(new Validators.RequiredValidator(), this.getString(2131296998));
        this.postcodeValidator.addErrorRule(new Validators.CardNumberValidator(), this.getString(2131296998));
        if (StringUtils.isNotEmpty(this.restaurantId)) {
            postcodeValidator.addRule(new PostcodeLookupMapper(this), this.getString(2131296887), 1, new PostcodeChainTransformer(this));
        }

        // State is restored only after every rule is in place; on first creation the bundle is
        // null.
        ValidatorStateSaver stateSaver = this.createValidatorState();
        Bundle validatorsState;
        if (savedInstanceState != null) {
            validatorsState = savedInstanceState.getBundle("VALIDATORS_STATE");
        } else {
            validatorsState = null;
        }

        stateSaver.restoreState(validatorsState);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // Saved under the key that onViewCreated reads back.
        outState.putBundle("VALIDATORS_STATE", this.createValidatorState().saveState());
        super.onSaveInstanceState(outState);
    }

    @Override public void onStop() {
        // Ends everything onStart subscribed; the next onStart subscribes afresh.
        this.disposables.clear();
        super.onStop();
    }

    private ValidatorStateSaver createValidatorState() {
        TextInputValidator validator = this.postcodeValidator;
        ValidatorStateSaver stateSaver = new ValidatorStateSaver();
        stateSaver.addValidator(validator);
        return stateSaver;
    }

    public final void showErrorWithRetry(final Subscriber subscriber) {
        // -3 is the neutral button reserved in configureBuilder; it becomes visible with retry
        // text and a PostcodeDialogLauncher for this subscriber.
        Button showRetry = this.getAlertDialog().getButton(-3);
        showRetry.setText(2131297041);
        showRetry.setVisibility(View.VISIBLE);
        showRetry.setOnClickListener(new PostcodeDialogLauncher(subscriber));
        // When the subscriber unsubscribes, the button goes back to empty, hidden and without a
        // listener, so the retry UI lasts only as long as that subscriber.
        subscriber.add(Subscriptions.create(() ->  {
            showRetry.setText("");
            showRetry.setVisibility(View.GONE);
            showRetry.setOnClickListener(null);
        }));
        // The layout shows an error message alongside the retry button.
        this.inputLayout.setError(this.getString(2131297142));
    }

    /**
     * Emits one null item and then completes, but only if the subscriber is still subscribed, so a
     * cancelled subscriber receives nothing.
     */
    public static final void cancelPending(Subscriber subscriber) {
        boolean unsubscribed = subscriber.isUnsubscribed();
        if (!unsubscribed) {
            subscriber.onNext((Object)null);
            subscriber.onCompleted();
        }
    }

    public final void validateInput() {
        TextInputValidator validator = this.postcodeValidator;
        // Runs validation once; a false result shakes the input and errors are ignored.
        Subscription disposable = validator.validateAsync(true)
                .subscribe(valid->  {
                    if (!valid.booleanValue()) {
                        shakeInput();
                    }
                }, Actions.empty());
        this.disposables.add(disposable);
    }

    /**
     * The public value lets other code change what the rule checks after it is created.
     */
    public final class EmptyInputValidator implements ValidationRule {
        public String value;

        @Override
        public final Observable<Boolean> check(String input) {
            return Observable.just(Boolean.valueOf(StringUtils.isEmpty((CharSequence)value)));
        }

        EmptyInputValidator(String value) {
            this.value = value;
        }
    }
}
