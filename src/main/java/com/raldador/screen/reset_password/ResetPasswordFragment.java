/*
 * Runs a screen where a user sets a new password, keyed by a hash passed in through the arguments.
 * On each resume, unless the hash is already marked checked, it calls "/auth/validate-hash/<hash>"
 * on an io thread and caches the call so a later resume can attach to the same result. A length
 * rule and a password-match rule feed a combined result that, together with buttonEnabled, sets
 * the update button's state. Tapping the button or pressing Done on the confirm field builds a
 * cached password-change request chained into a profile refresh. That request is kept in
 * pendingUpdate so it can be resubscribed after a pause. subscriptions lives from onResume to
 * onPause, and viewSubscriptions from onViewCreated to onDestroyView.
 */
package com.raldador.screen.reset_password;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.raldador.R;
import com.raldador.common_ui.widget.InputLayout;
import com.raldador.screen.appbar.AppBar;

import java.util.Locale;

import rx.schedulers.Schedulers;

import unnamed.AppBarConfig;
import unnamed.ApiRequest;
import unnamed.ApiRequestBuilder;
import unnamed.BaseFragment;
import unnamed.ClearPasswordTaskAction;
import unnamed.ClearUpdateTaskAction;
import rx.subscriptions.CompositeSubscription;
import unnamed.Consumer;
import unnamed.EmptyAction2;
import unnamed.ErrorScroller;
import unnamed.HttpClient;
import unnamed.InputObservables;
import unnamed.MainThreadScheduler;
import unnamed.NetworkErrorCallback;
import rx.Observable;
import unnamed.PasswordChangeRequest;
import unnamed.PasswordDisableAction;
import unnamed.PasswordEnableAction;
import unnamed.PasswordErrorCallback;
import unnamed.ActivityNavigator;
import unnamed.ResetPasswordNavigationAction;
import unnamed.ResetPasswordResultHandler;
import unnamed.ResetPasswordSubmitCallback;
import unnamed.ResetPasswordSuccessCallback;
import unnamed.ResultHolder;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import unnamed.SetFirstFlagCallback;
import unnamed.SetSecondFlagCallback;
import unnamed.StringMatchFunction;
import rx.Subscription;
import unnamed.TextInputValidator;
import unnamed.TokenErrorMapper;
import unnamed.UpdateButtonStateCallback;
import unnamed.UpdateErrorCallback;
import unnamed.UpdatePasswordClickListener;
import unnamed.UserSession;
import unnamed.ValidatorGroup;
import unnamed.ValidatorStateSaver;
import unnamed.Validators;
import unnamed.VoidBodyParser;
import unnamed.ViewTapClickListener;

public class ResetPasswordFragment extends BaseFragment {

    /**
     * Holds subscriptions tied to the current view; it is recreated in onViewCreated and nulled in
     * onDestroyView.
     */
    private CompositeSubscription viewSubscriptions;

    /**
     * Filled in onResume and cleared in onPause, so a resume never stacks a second copy of each
     * subscription. It is nulled in onDestroy.
     */
    public CompositeSubscription subscriptions;

    private Unbinder unbinder;

    /**
     * Built in onViewCreated, so it stays null until a view exists; onSaveInstanceState checks for
     * that.
     */
    public ValidatorGroup validators;

    /**
     * Starts true. It is combined with the validators so that the value sent to
     * UpdateButtonStateCallback is true only when both are true.
     */
    public ResultHolder<Boolean> buttonEnabled;

    @BindView(R.id.layout_password)
    public InputLayout passwordInputLayout;
    @BindView(R.id.field_password)
    public TextInputEditText passwordEditText;
    @BindView(R.id.layout_confirm_password)
    public InputLayout confirmPasswordInputLayout;
    @BindView(R.id.field_confirm_password)
    public TextInputEditText confirmPasswordEditText;
    @BindView(R.id.button_update)
    public View updatePasswordButton;
    /**
     * Survives recreation through HASH_CHECKED_KEY. While it is true, onResume skips hash
     * validation and only resubscribes a pending update.
     */
    public boolean hashChecked;
    private String hash;
    public ResetPasswordListener listener;
    /**
     * The latest update chain. The change request inside it is cached, so resubscribing replays
     * that result instead of sending the request again.
     */
    public Observable<UserSession> pendingUpdate;
    /**
     * The cached validation call. Keeping it lets a second onResume attach to the earlier result
     * rather than building a new request.
     */
    public Observable<Void> hashValidation;

    /**
     * HASH_KEY is read from the arguments; the other two keys belong to the saved instance state.
     */
    private static final String HASH_CHECKED_KEY = "HASH_CHECKED_KEY";
    private static final String HASH_KEY = "HASH_KEY";
    private static final String VALIDATORS_STATE = "VALIDATORS_STATE";


    /**
     * The hash goes into the arguments, so it survives fragment recreation; onCreate reads it back
     * and fails if the arguments are missing.
     */
    public static ResetPasswordFragment newInstance(String hash) {

        ResetPasswordFragment f = new ResetPasswordFragment();

        Bundle args = new Bundle();

        args.putString(HASH_KEY, hash);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host does not implement ResetPasswordListener.
        listener = (ResetPasswordListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        subscriptions = new CompositeSubscription();
        buttonEnabled = ResultHolder.create(true);

        hash = getArguments().getString(HASH_KEY);

        // A fresh creation keeps hashChecked false, so the first resume validates the hash.
        if (savedInstanceState != null) {
            hashChecked = savedInstanceState.getBoolean(HASH_CHECKED_KEY, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppBar.setConfig(this, AppBarConfig.builder(getContext()).setTitleRes(2131297052).config);
        super.onCreateView(inflater, container, savedInstanceState);
        View v =  inflater.inflate(2130968778, container, false);
        // The returned Unbinder must be released in onDestroyView, before the views go away.
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created anew for each view because onDestroyView nulls it.
        viewSubscriptions = new CompositeSubscription();

        validators = new ValidatorGroup();

        // The password is flagged when it is shorter than 6 characters.
        TextInputValidator passwordValidator = TextInputValidator.forLayoutWithFlag(passwordInputLayout, false);
        passwordValidator.addErrorRule(new Validators.MinLengthValidator(6), getString(2131297005));
        validators.addValidator(passwordValidator);

        TextInputValidator confirmValidator = TextInputValidator.forLayoutWithFlag(confirmPasswordInputLayout, false);
        // The matcher starts from the current password text. The subscription below keeps it in
        // step with later edits.
        StringMatchFunction confirmMatcher = new StringMatchFunction(passwordEditText.getText().toString());
        confirmValidator.addErrorRule(confirmMatcher, getString(2131296976));
        validators.addValidator(confirmValidator);

        // Each distinct password value becomes the confirm field's expected value, and the confirm
        // field is then revalidated. For example, with "abcdef" entered in both fields, changing
        // the password to "abcdefg" makes the confirm field fail again. onBackpressureLatest keeps
        // only the newest text if validation falls behind.
        Subscription passwordSubscription = InputObservables.textChanges(passwordEditText)
                .onBackpressureLatest()
                .map(CharSequence::toString)
                .distinctUntilChanged()
                .flatMap(s -> {
                    confirmMatcher.expectedValue = s;
                    return confirmValidator.validateAsync(false);
                }).subscribe((Consumer) EmptyAction2.empty());
        viewSubscriptions.add(passwordSubscription);

        // Runs after both validators are added, so the saved bundle maps onto them. On a fresh
        // start the state is null.
        new ValidatorStateSaver(validators.validators).restoreState(savedInstanceState != null ? savedInstanceState.getBundle(VALIDATORS_STATE) : null);


        ErrorScroller.forLayout(passwordInputLayout);
        ErrorScroller.forLayout(confirmPasswordInputLayout);

        // Added to viewSubscriptions, so the tap handling ends with the view.
        Subscription tapSubscription = new ViewTapClickListener(updatePasswordButton).setClickListener(new UpdatePasswordClickListener(this));
        viewSubscriptions.add(tapSubscription);

    }

    @Override
    public void onResume() {
        super.onResume();

        ScreenTracker.logScreen(getContext(), ScreenName.RESET_PASSWORD);

        if (!hashChecked) {
            // Stays null unless a new request is built below, so an existing hashValidation is
            // left as it is.
            Observable<Void> sessionRequest = null;
            if (hashValidation == null) {
                // The hash is inserted as the last path segment without encoding; hash "ab12"
                // gives "/auth/validate-hash/ab12".
                ApiRequestBuilder requestBuilder = ApiRequestBuilder.newJsonRequest(0, String.format(Locale.UK, "/auth/validate-hash/%s", hash));
                requestBuilder.parser = VoidBodyParser.INSTANCE;
                ApiRequest request = requestBuilder.build();

                // TokenErrorMapper maps errors before caching. cache() then replays the single
                // response to every later subscriber instead of repeating the call.
                sessionRequest = HttpClient.getInstance()
                        .execute(request)
                        .onErrorResumeNext(TokenErrorMapper.INSTANCE)
                        .subscribeOn(Schedulers.io())
                        .cache();
            }
            if (sessionRequest != null) hashValidation = sessionRequest;
            if (hashValidation != null) {
                // Callbacks run on the main thread. doOnTerminate runs before the subscriber's
                // callbacks and doAfterTerminate after them, and errors reach NetworkErrorCallback
                // before SetSecondFlagCallback.
                Subscription hashSubscription = hashValidation
                        .observeOn(MainThreadScheduler.get())
                        .doOnSubscribe(new ResetPasswordNavigationAction(this))
                        .doOnTerminate(() -> ActivityNavigator.hide(this))
                        .doAfterTerminate(new ClearUpdateTaskAction(this))
                        .doOnError(new NetworkErrorCallback(this))
                        .subscribe(new SetFirstFlagCallback(this),
                                new SetSecondFlagCallback(this));
                subscriptions.add(hashSubscription);
            }
        } else if (pendingUpdate != null){
            subscribeToUpdate(null);
        }

        // combineLatest emits only once both sources have emitted. After that it re-emits on
        // either change: buttonEnabled true with validators false gives false.
        Subscription buttonSubscription = Observable.combineLatest(buttonEnabled, validators.combinedResult(),
                (buttonEnabled, combinedResult)
                        -> buttonEnabled && combinedResult)
                .subscribe(new UpdateButtonStateCallback(this), EmptyAction2.empty());
        subscriptions.add(buttonSubscription);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The validators are null if state is saved before onViewCreated has run.
        if (validators != null) {
            outState.putBundle(VALIDATORS_STATE, new ValidatorStateSaver(validators.validators).saveState());
        }
        outState.putBoolean(HASH_CHECKED_KEY, hashChecked);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // clear() leaves the CompositeSubscription usable, so the next onResume can add to it
        // again. unsubscribe() would not allow that.
        subscriptions.clear();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        viewSubscriptions.clear();
        viewSubscriptions = null;

        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Any use of these after onDestroy would throw a NullPointerException.
        buttonEnabled = null;
        subscriptions = null;
        super.onDestroy();
    }

    @OnEditorAction(R.id.field_confirm_password)
    boolean onInputFieldAction(int actionId) {
        // Only Done with an enabled button submits. Returning false lets the keyboard's default
        // handling go ahead.
        boolean submitRequested = (actionId == EditorInfo.IME_ACTION_DONE) && updatePasswordButton.isEnabled();
        if (submitRequested) {
            onUpdatePasswordClick();
        }
        return submitRequested;
    }

    @OnClick(R.id.button_update)
    void onUpdatePasswordClick() {
        // Each submit builds a new request, which replaces pendingUpdate.
        subscribeToUpdate(createUpdateRequest());
    }

    public final void subscribeToUpdate(Observable<UserSession> updateObservable) {
        // A null argument resubscribes the stored chain, and a non-null argument replaces it; if
        // both are null, nothing happens.
        if (updateObservable != null) pendingUpdate = updateObservable;
        if (pendingUpdate != null) {
            // PasswordDisableAction runs on subscribe and PasswordEnableAction on terminate, on
            // the main thread. ClearPasswordTaskAction runs after the result handler.
            Subscription updateSubscription = pendingUpdate
                    .observeOn(MainThreadScheduler.get())
                    .doOnSubscribe(new PasswordDisableAction(this))
                    .doOnTerminate(new PasswordEnableAction(this))
                    .doAfterTerminate(new ClearPasswordTaskAction(this))
                    .subscribe(new ResetPasswordResultHandler(this), EmptyAction2.empty());
            subscriptions.add(updateSubscription);
        }
    }

    public final Observable<UserSession> createUpdateRequest() {
        // The change request runs on io and is cached. Its success and error callbacks then run on
        // the main thread for each subscriber, and each session is chained into fetchAfterUpdate.
        return PasswordChangeRequest.create(
                hash,
                passwordEditText.getText().toString(),
                confirmPasswordEditText.getText().toString())
                .subscribeOn(Schedulers.io())
                .cache()
                .observeOn(MainThreadScheduler.get())
                .doOnNext(new ResetPasswordSuccessCallback(this))
                .doOnError(new PasswordErrorCallback(this))
                .flatMap(session -> fetchAfterUpdate((UserSession) session));
    }

    public final Observable<UserSession> fetchAfterUpdate(final UserSession session) {
        // doOnNext sits before cache(), so ResetPasswordSubmitCallback runs once for each upstream
        // value rather than once for each subscriber. Errors reach UpdateErrorCallback on the main
        // thread, along with the session.
        return session.refreshProfile()
                .subscribeOn(Schedulers.io())
                .doOnNext(new ResetPasswordSubmitCallback(session))
                .cache()
                .observeOn(MainThreadScheduler.get())
                .doOnError(new UpdateErrorCallback(this, session));
    }

    /**
     * The host context must implement this, because onAttach casts to it.
     */
    public interface ResetPasswordListener {
        void onLoggedIn(UserSession session, boolean verifyAge);
        void onHashInvalid();
    }

    /**
     * Fire-and-forget: refreshAll runs on io, and both its values and its errors are dropped. It
     * touches no fragment state.
     */
    public static final void refreshSession(final UserSession session) {
        session.refreshAll().subscribeOn(Schedulers.io()).subscribe(EmptyAction2.empty(), EmptyAction2.empty());
    }

}
