/*
 * Collects an email address and requests a password-reset link for it. It runs in a normal mode or
 * an expired-link mode, and the mode changes the title, description and tracked screen. A
 * ValidatorGroup checks the field and keeps its state across recreation; onResume combines its
 * result with inputValidity to set the send button's state. A send pairs the typed address with a
 * cached request in pendingRequest, so a request still running at pause is re-subscribed on
 * resume. subscriptions spans resume to pause, and viewSubscriptions spans view creation to view
 * destruction.
 */
package com.raldador.screen.reset_password;

import com.raldador.R;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.raldador.common_ui.widget.InputLayout;
import com.raldador.screen.appbar.AppBar;

import rx.schedulers.Schedulers;

import unnamed.AppBarConfig;
import unnamed.BaseFragment;
import rx.subscriptions.CompositeSubscription;
import unnamed.EmailValidator;
import unnamed.EmptyAction2;
import unnamed.ErrorScroller;
import unnamed.HideResetProgressAction;
import unnamed.KeyboardHelper;
import unnamed.MainThreadScheduler;
import rx.Observable;
import unnamed.Pair2;
import unnamed.PasswordExpiredResendTracker;
import unnamed.PasswordResetApi;
import unnamed.ResetButtonStateCallback;
import unnamed.ResetClickListener;
import unnamed.ResetLinkErrorCallback;
import unnamed.ResetLinkSuccessCallback;
import unnamed.ClearResetTaskAction;
import unnamed.ShowResetProgressAction;
import unnamed.ResultHolder;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import rx.Subscription;
import unnamed.TextInputValidator;
import unnamed.ValidatorGroup;
import unnamed.ValidatorStateSaver;
import unnamed.Validators;
import unnamed.ViewTapClickListener;

public class ForgotPasswordFragment extends BaseFragment {

    /**
     * Holds the request and validation subscriptions made in onResume. It is cleared in onPause
     * and set to null in onDestroy.
     */
    public CompositeSubscription subscriptions;
    /**
     * Pairs the address that was read with its cached request. While non-null, onResume
     * re-subscribes to it and the editor action will not start another request.
     */
    public Pair2<String, Observable<Void>> pendingRequest;
    /**
     * Starts as true, so at first only the form validator decides the combined button state.
     */
    public ResultHolder<Boolean> inputValidity;
    public ValidatorGroup formValidator;
    /**
     * After onCreate it holds only 1 or 0.
     */
    public int resetLinkMode;
    /**
     * Taken from the host context in onAttach. A host that does not implement Listener makes that
     * cast throw ClassCastException.
     */
    public Listener listener;

    /**
     * Created in onViewCreated. onDestroyView clears it and sets it to null, so it exists only
     * while a view does.
     */
    private CompositeSubscription viewSubscriptions;
    @BindView(R.id.email_edit_text)
    public TextInputEditText emailEditText;
    @BindView(R.id.email_input_layout)
    public InputLayout emailInputLayout;
    @BindView(R.id.reset_password_button)
    public View resetLinkButton;
    @BindView(R.id.reset_password_button_text)
    public View resetLinkButtonText;
    @BindView(R.id.reset_password_button_progress)
    public View resetLinkButtonProgress;
    @BindView(R.id.reset_description)
    TextView resetDescription;

    private Unbinder unbinder;

    public interface Listener {
        void onEmailSubmitted(String resetEmail);
    }

    /**
     * The mode and the optional prefill address go into the arguments. onCreate and onViewCreated
     * read them back.
     */
    public static ForgotPasswordFragment newInstance(int resetLinkMode, String resetLinkEmail) {
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        Bundle args = new Bundle();
        args.putInt("RESET_LINK_MODE", resetLinkMode);
        args.putString("RESET_LINK_EMAIL", resetLinkEmail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (Listener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mode 1 is the expired-link mode; any other value falls back to 0
        resetLinkMode = getArguments().getInt("RESET_LINK_MODE", 0);
        resetLinkMode = resetLinkMode == 1 ? 1 : 0;
        inputValidity = ResultHolder.of(true);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int title = resetLinkMode == 1
                ? 2131296837 : 2131296761;

        AppBarConfig config = AppBarConfig.builder(getContext())
                .setTitleRes(title)
                .config;
        AppBar.setConfig(this, config);

        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(2130968746, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        this.viewSubscriptions = new CompositeSubscription();


        int resetDescriptionRes = resetLinkMode == 1 ?
                2131297051 : 2131297053;
        resetDescription.setText(resetDescriptionRes);
        String resetLinkEmail = getArguments().getString("RESET_LINK_EMAIL");
        // The field is prefilled only with a non-empty address that passes the email check, and
        // the cursor is placed after its last character.
        if (!TextUtils.isEmpty(resetLinkEmail) && EmailValidator.isValidEmail(resetLinkEmail)) {
            emailEditText.setText(resetLinkEmail);
            emailEditText.setSelection(resetLinkEmail.length());
        }

        formValidator = new ValidatorGroup();
        // One email rule with its error message. The group's combined result drives the button
        // state subscribed in onResume.
        TextInputValidator validator = TextInputValidator.forLayoutWithFlag(emailInputLayout, false);
        validator.addErrorRule(new Validators.EmailValidator(), getString(2131297002));
        formValidator.addValidator(validator);

        // onSaveInstanceState stores this state under VALIDATORS_STATE. On a first creation null
        // is passed on.
        Bundle validatorState = savedInstanceState != null ? savedInstanceState.getBundle("VALIDATORS_STATE") : null;
        new ValidatorStateSaver(formValidator.validators).restoreState(validatorState);
        ErrorScroller.forLayout(emailInputLayout);


        // The tap subscription lasts as long as the view, so it joins viewSubscriptions, which
        // onDestroyView clears.
        Subscription subscription = new ViewTapClickListener(resetLinkButton)
                .setClickListener(new ResetClickListener(this));
        viewSubscriptions.add(subscription);
    }

    @Override
    public void onResume() {
        super.onResume();

        ScreenName screenName = resetLinkMode == 1
                ? ScreenName.RESET_PASSWORD_LINK_EXPIRED
                : ScreenName.FORGOT_PASSWORD;
        ScreenTracker.logScreen(getContext(), screenName);


        // request pending reset link
        if (pendingRequest != null) {
            // Re-subscribes to a request kept from before the pause. Because the request is
            // cached, a request that already finished replays its outcome.
            subscribeRequest(null);
        }

        // subscribe to validation outcome and update button state
        Subscription subscription = Observable.combineLatest(inputValidity,
                formValidator.combinedResult(),
                (isInputValid, isFormValid) -> isInputValid && isFormValid)
                .subscribe(new ResetButtonStateCallback(this), EmptyAction2.create());
        subscriptions.add(subscription);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // formValidator is set only in onViewCreated, so it is null if state is saved before any
        // view was created.
        if (formValidator != null) {
            Bundle validatorState = new ValidatorStateSaver(formValidator.validators).saveState();
            outState.putBundle("VALIDATORS_STATE", validatorState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // Unsubscribes the request and validation subscriptions while leaving pendingRequest in
        // place for onResume.
        subscriptions.clear();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The tap subscription is dropped before unbinding the views it watches.
        viewSubscriptions.clear();
        viewSubscriptions = null;
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        inputValidity = null;
        subscriptions = null;
        super.onDestroy();
    }

    @OnEditorAction
    boolean onInputFieldAction(int actionId) {
        // The action is consumed only for Done while the send button is enabled. For example, Done
        // pressed while a request is pending returns true but starts nothing new.
        boolean consumed = actionId == EditorInfo.IME_ACTION_DONE && resetLinkButton.isEnabled();
        if (consumed && pendingRequest == null) {
            onSendResetLinkClick();
        }
        return consumed;
    }

    @OnClick
    void onSendResetLinkClick() {
        KeyboardHelper.hide(emailEditText);

        if (resetLinkMode == 1) {
            // Only resends in expired-link mode are tracked here.
            PasswordExpiredResendTracker.trackPasswordExpiredResend(getContext());
        }

        // Each click builds a new request from the current text, and subscribeRequest stores it in
        // place of any pending one.
        Pair2<String, Observable<Void>> m = createRequest();
        subscribeRequest(m);
    }

    /**
     * A non-null request replaces pendingRequest first, and null re-subscribes to the stored one.
     * If both are null nothing happens. Progress shows at subscribe and hides at terminate before
     * the success or error callback; ClearResetTaskAction runs after the callback.
     */
    public final void subscribeRequest(Pair2<String, Observable<Void>> optionalRequest) {
        if (optionalRequest != null) {
            pendingRequest = optionalRequest;
        }
        if (pendingRequest != null) {
            // Because observeOn comes first, the terminate actions and both callbacks run on the
            // main thread.
            Subscription s = pendingRequest.second.observeOn(MainThreadScheduler.instance())
                    .doOnSubscribe(new ShowResetProgressAction(this))
                    .doOnTerminate(new HideResetProgressAction(this))
                    .doAfterTerminate(new ClearResetTaskAction(this))
                    .subscribe(new ResetLinkSuccessCallback(this), new ResetLinkErrorCallback(this));
            subscriptions.add(s);
        }
    }

    public final Pair2<String, Observable<Void>> createRequest() {
        // The text is read once, so the paired address is the one actually sent even if the field
        // changes later.
        String emailInput = emailEditText.getText().toString();
        // cache makes the call happen once, so re-subscribing in onResume does not send a second
        // reset request.
        Observable<Void> cache = PasswordResetApi.requestPasswordReset(emailInput).subscribeOn(Schedulers.io()).cache();
        return Pair2.create(emailInput, cache);
    }
}
