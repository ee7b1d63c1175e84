package unnamed;

import android.support.design.widget.TextInputLayout;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Triple;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.Subscriptions;
import rx.functions.Actions;

/**
 * Adds a linear validation stream for any EditText field and any TextInputLayout.
 * The validations are asynchronous and are checked in the order the rules were added.
 *
 * Rules have one of two modes: failures of mode 1 are always reported, failures of mode 2 only once
 * the field has had focus and lost it. Results are reported via ValidationListener callbacks.
 */
public final class TextInputValidator {

    static final int STATE_PENDING = 1;
    static final int STATE_SUCCESSFUL_PENDING = 2;
    static final int STATE_SUCCESSFUL = 3;
    static final int STATE_FAILED = 4;
    static final int STATE_ERROR = 5;

    /**
     * Creates a TextInputValidator for the given TextInputLayout
     */
    public static TextInputValidator forLayout(TextInputLayout layout) {
        return forLayoutWithFlag(layout, false);
    }

    /**
     * Creates a TextInputValidator for the given TextInputLayout
     */
    public static TextInputValidator forLayoutWithFlag(final TextInputLayout layout, boolean debounce) {
        EditText editText = layout.getEditText();
        Observable<Boolean> focus = InputObservables.focusChanges(editText);
        Observable<CharSequence> text = InputObservables.textChanges(editText);
        return new TextInputValidator(text, focus, debounce, new ValidationListener() {
            @Override
            public void onValid() {
                layout.setError(null);
            }

            @Override
            public void onInvalid(String error) {
                if (TextUtils.isEmpty(error)) {
                    error = " ";
                }
                layout.setError(error);
            }
        });
    }

    private BehaviorSubject<Boolean> focusSubject;
    private BehaviorSubject<Boolean> skippedSubject;
    private PublishSubject<Boolean> validatedSubject;
    private Observable<Boolean> focusObservable;
    private Observable<String> textObservable;
    private ValidationListener listener;
    private List<ValidationRule> validators;
    Map<ValidationRule, Rule> rules;
    Map<ValidationRule, RetryHandler> transforms;
    AtomicBoolean immediate; // If set to true, the next failure will be posted regardless of if appropriate or not.
    Subscription validation; // The linear subscription that validates text as it occurs

    // Additional required state for the subscription
    boolean wasAnyValid; // Set once the field has had focus
    String lastText;
    Boolean lastFocus;
    Boolean lastEnabled;

    // Used for one-off validations
    private Subscription pendingCheck;

    int state = STATE_PENDING; // The current state of the validator

    public TextInputValidator(Observable<CharSequence> textSource, Observable<Boolean> focusSource, boolean debounce, ValidationListener listener) {
        focusSubject = BehaviorSubject.create((Boolean) null);
        Observable<Boolean> debouncedFocus = focusSubject.filter(NonNullMapper.instance);
        if (debounce) {
            debouncedFocus = debouncedFocus.debounce(300, TimeUnit.MILLISECONDS);
        }
        focusObservable = Observable.merge(focusSource, debouncedFocus);

        Observable<CharSequence> debouncedTextSource = textSource;
        if (debounce) {
            debouncedTextSource = debouncedTextSource.debounce(300, TimeUnit.MILLISECONDS);
        }
        textObservable = debouncedTextSource.map(Object::toString);

        validatedSubject = PublishSubject.create();
        skippedSubject = BehaviorSubject.create(Boolean.valueOf(false));
        this.listener = listener;
        validators = new ArrayList<>();
        rules = new HashMap<>();
        transforms = new HashMap<>();
        immediate = new AtomicBoolean(false);
    }

    /**
     * Adds a rule whose failure is reported once the field has had focus and lost it.
     *
     * @param validationRule The rule to check if this validator should be valid
     * @param message        The message displayed to the user via a Listener OnInvalid() call.
     */
    public void addErrorRule(ValidationRule validationRule, String message) {
        addRule(validationRule, message, 2, null);
    }

    /**
     * Adds a rule whose failure is always reported.
     *
     * @param validationRule The rule to check if this validator should be valid
     * @param message        The message displayed to the user via a Listener OnInvalid() call.
     */
    public void addWarningRule(ValidationRule validationRule, String message) {
        addRule(validationRule, message, 1, null);
    }

    /**
     * Adds a rule to this validator
     */
    public void addRule(ValidationRule validationRule, String message, int mode, RetryHandler retryHandler) {
        validators.add(validationRule);
        rules.put(validationRule, new Rule(message, mode));
        transforms.put(validationRule, retryHandler);
    }

    /**
     * Starts validation - returns the Subscription due to lifecycle management.
     */
    public Subscription startValidation() {

        // A stream has three inputs: text, focus, and skipped state.
        // If any of these channels report a change, the validation will be re-applied.
        validation = Observable.combineLatest(textObservable, focusObservable, skippedSubject, Triple::new)
                .filter(new InputChangedMapper(this))
                .subscribe(new InputChangeConsumer(this), (ValueHandler<Throwable>) t -> Log.e("TextInputValidator", "Validation stream failed", t));

        return Subscriptions.create(new ValidationCanceler(this));
    }

    /**
     * Convenience method, returns true if this validator is active
     */
    final boolean isActive() {
        return validation != null;
    }

    /**
     * Cancels any pending validation and starts a new one
     */
    final void restart() {
        cancelPending();
        pendingCheck = buildValidation().subscribe(Actions.empty(), t -> Log.e("TextInputValidator", "Validation failed", t));
    }

    /**
     * Cancels a pending validation
     */
    final void cancelPending() {
        if (pendingCheck != null) {
            pendingCheck.unsubscribe();
            pendingCheck = null;
        }
    }

    private Observable<Boolean> buildValidation() {
        Observable validation;
        if (lastEnabled != null && lastEnabled) {
            // When the skipped flag is set, emit a null result that bypasses every rule
            validation = Observable.just((Object) null);
        } else {
            // Get a stream of validations, and the corresponding rule
            Observable validations = Observable.from(validators)
                    .map(new RuleValidationMapper(this));
            Observable lookups = Observable.from(validators)
                    .map(new RuleLookupMapper(this));

            // Combine both these streams, removing any that have succeeded. When this happens, it takes the
            // appropriate lookup value as the Failed Rule.
            // On the final case, where all validations succeed, we emit a null aggregate that will signify that
            // no failures have occurred
            validation = Observable.zip(Observable.concat(validations), lookups, Pair::create)
                    .subscribeOn(Schedulers.newThread())
                    .takeFirst(FirstResultNegator.instance)
                    .defaultIfEmpty(null);
        }

        // Now pass the validation on, and wrap it so we're on the correct thread and apply errors.
        return validation.observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new ValidationResultConsumer(this))
                .doOnSubscribe(new PendingStateSetter(this))
                .map(NullResultMapper.instance);
    }

    /**
     * Post a valid result to the listener
     */
    final void notifyValid() {
        listener.onValid();
    }

    /**
     * Post an invalid result to the listener
     */
    final void notifyInvalid(String message) {
        listener.onInvalid(message);
    }

    /**
     * Updates the state of this validator
     */
    final void updateState(boolean isSuccessful) {
        state = isSuccessful ? STATE_SUCCESSFUL : STATE_FAILED;
        validatedSubject.onNext(Boolean.valueOf(isSuccessful));
    }

    /**
     * Gets the validation state and emits it on the result stream
     *
     * @see TextInputValidator#resultStream(boolean)
     */
    public Observable<Boolean> validateNow() {
        return resultStream(true);
    }

    /**
     * Returns a stream of validation results.
     *
     * @param postCurrent After subscription, the current state will be posted
     * @return Observable of Boolean values, representing if the field is passing validation (true),
     * or failure (false)
     */
    public Observable<Boolean> resultStream(boolean postCurrent) {
        return postCurrent ? Observable.merge(validatedSubject, Observable.just(Boolean.valueOf(isValid()))) : validatedSubject;
    }

    /**
     * Returns true if this subject is currently valid, false otherwise
     */
    public boolean isValid() {
        return (STATE_SUCCESSFUL == state);
    }

    /**
     * Returns true while a validation is running
     */
    public boolean isBusy() {
        return STATE_SUCCESSFUL_PENDING == state;
    }

    /**
     * Runs the validation once, or emits an exception while the validator is handling an error
     */
    public Observable<Boolean> validateAsync(boolean immediate) {
        if (STATE_ERROR == state) {
            return Observable.error(new Exception("Validator is handling error"));
        }
        cancelPending();
        this.immediate.set(immediate);
        return buildValidation();
    }

    /**
     * Sets the validator's focus state
     */
    public void setFocus(boolean focus) {
        focusSubject.onNext(Boolean.valueOf(focus));
    }

    /**
     * Sets the skipped flag. While it is true, the rules are skipped and the field counts as valid.
     */
    public void setSkipped(boolean skipped) {
        skippedSubject.onNext(Boolean.valueOf(skipped));
    }

    /**
     * Resets the validator to ignore all current values
     */
    public void reset() {
        wasAnyValid = false;
        immediate.set(false);
        if (isActive()) {
            restart();
        }
    }

    final class Rule {

        String message;
        int mode;

        Rule(String message, int mode) {
            this.message = message;
            this.mode = mode;
        }
    }
}
