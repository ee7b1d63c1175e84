/*
 * Collects name, email, mobile number and password to create an account, in one of three modes
 * taken from the arguments: social sign-up (FACEBOOK or GOOGLE user type, with password and email
 * hidden), checkout (basket total shown, password optional so a guest can continue), or plain
 * registration. onViewCreated builds the field validators, and from onResume their combined result
 * goes to CreateAccountButtonConsumer. A submit first makes sure there is a postcode, from the
 * basket or from a dialog whose answer returns through onActivityResult. submitAccount then sends
 * either an account-creation request or a guest sign-in, refreshes the profile and passes each
 * stage to the CreateAccount* action classes. Work is held in two subscription groups: one
 * released in onPause, the other in onDestroyView.
 */
package com.raldador.screen.authorization;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.Gravity;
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

import com.google.gson.Gson;
import com.raldador.R;
import com.raldador.common_ui.dialog.PostcodeInputDialog;
import com.raldador.common_ui.widget.InputLayout;
import com.raldador.screen.appbar.AppBar;

import rx.schedulers.Schedulers;

import unnamed.Account2;
import unnamed.AccountCreateEvent;
import unnamed.AccountErrorMapper;
import unnamed.GaEventTracker;
import unnamed.AppBarConfig;
import unnamed.UserSession;
import unnamed.AlertDialogBuilder;
import unnamed.AuthMethod;
import unnamed.AuthType;
import unnamed.Order;
import unnamed.BaseFragment;
import unnamed.BaseNavigationActivity;
import unnamed.BasketTotals;
import unnamed.CreateAccountButtonConsumer;
import unnamed.CreateAccountClickListener;
import unnamed.CreateAccountErrorAction;
import unnamed.CreateAccountNextAction;
import unnamed.CreateAccountCompleteAction;
import unnamed.CreateAccountResultAction;
import unnamed.CreateAccountSignInListener;
import unnamed.CreateAccountSocialLogoutListener;
import unnamed.CreateAccountSubscribeAction;
import unnamed.CompositeSubscription;
import unnamed.DeviceInfo;
import unnamed.CurrencyFormatter;
import unnamed.PrefsCredentials;
import unnamed.EmailValidator;
import unnamed.FragmentAlertDialog;
import unnamed.ErrorScroller;
import unnamed.EmptyAction2;
import unnamed.HttpClient;
import unnamed.EventParams;
import unnamed.GenericEventTracker;
import unnamed.GuestCredentials;
import unnamed.GuestErrorMapper;
import unnamed.LoginAndSaveMapper;
import unnamed.LoginResponseParser;
import unnamed.MainThreadScheduler;
import unnamed.CheckoutTracker;
import unnamed.UserAttributeTracker;
import unnamed.UserProfile;
import unnamed.PasswordFieldTouchListener;
import unnamed.PasswordGenerator;
import unnamed.PermissionHelper;
import unnamed.PhoneNumberFormattingWatcher;
import unnamed.PhoneNumberValidator;
import rx.Observable;
import unnamed.Postcode;
import unnamed.PostcodeStore;
import unnamed.ActivityNavigator;
import unnamed.RegistrationTracker;
import unnamed.ApiRequest;
import unnamed.ApiRequestBuilder;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import unnamed.SessionFactoryMapper;
import unnamed.SessionMapper2;
import unnamed.AccountRequests;
import unnamed.SocialAuthMethod;
import unnamed.StringUtils;
import rx.Subscription;
import unnamed.TextInputValidator;
import unnamed.ThirdPartyAuthMethod;
import unnamed.ValidationRule;
import unnamed.ValidatorGroup;
import unnamed.ValidatorStateSaver;
import unnamed.Validators;
import unnamed.ViewTapClickListener;

/**
 * Implements the back handler so that social sign-ups can stop back navigation and ask for a
 * logout confirmation first.
 */
public
@SuppressLint("ClickableViewAccessibility")
class CreateUserAccountFragment extends BaseFragment implements BaseNavigationActivity.BackHandler {

    /**
     * Argument keys written by newInstance and read back in onCreate and onViewCreated.
     */
    private static final String KEY_USER_DATA = "KEY_USER_DATA";
    private static final String KEY_USER_TYPE = "KEY_USER_TYPE";
    private static final String KEY_ON_CHECKOUT = "KEY_ON_CHECKOUT";
    /**
     * Passed as the rationale key of the permission request built in onViewStateRestored.
     */
    private static final String CREATE_ACCOUNT_PERMISSION_TAG = "CREATE_ACCOUNT_PERMISSION_TAG";
    /**
     * Bundle key under which onSaveInstanceState stores validator state, which onViewCreated
     * restores.
     */
    private static final String VALIDATORS_STATE = "VALIDATORS_STATE";
    /**
     * Request code given to the postcode dialog and matched in onActivityResult.
     */
    private static final int POSTCODE_REQUEST_CODE = 12;

    /**
     * The bound view fields are set by CreateUserAccountFragment_ViewBinding in onCreateView and
     * nulled by its unbind in onDestroyView, so they are null while no view exists.
     */
    @BindView(R.id.user_name_input_layout)
    public InputLayout userNameInputLayout;
    @BindView(R.id.user_name)
    TextInputEditText userNameEditText;
    @BindView(R.id.email_input_layout)
    public InputLayout emailInputLayout;
    @BindView(R.id.user_email)
    public TextInputEditText emailEditText;
    @BindView(R.id.mobile_phone_input_layout)
    public InputLayout mobilePhoneInputLayout;
    @BindView(R.id.mobile_phone)
    TextInputEditText mobilePhoneEditText;
    @BindView(R.id.password_input_layout)
    public InputLayout passwordInputLayout;
    @BindView(R.id.password)
    public TextInputEditText passwordEditText;
    @BindView(R.id.create_account_button)
    public View createAccountButton;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.button_text)
    TextView buttonText;

    /**
     * Read from the arguments, but submitAccount replaces it with TMP or NATIVE for non-social
     * submits, and trackRegistrationSuccess reports the replaced value.
     */
    public AuthType userType;
    /**
     * Rebuilt on every onViewCreated, so it always belongs to the current view.
     */
    public ValidatorGroup validators;
    /**
     * Created in onCreate, unsubscribed in onPause and set to null in onDestroy; it holds the
     * validation and account-creation subscriptions.
     */
    public CompositeSubscription subscriptions;
    /**
     * Holds the button tap subscription; created in onViewCreated and released and nulled in
     * onDestroyView.
     */
    private CompositeSubscription viewSubscriptions;
    private boolean onCheckout;
    /**
     * Filled from the basket, the postcode store or the dialog result, and sent with both request
     * types.
     */
    private String postcode;
    /**
     * Not set in this class; its value goes into the guest sign-in request body.
     */
    public boolean isSignUpRequested;

    private Unbinder unbinder;
    /**
     * The host activity, cast in onAttach.
     */
    public Listener listener;

    /**
     * userData is stored only when non-null, so onViewCreated reads null for it when none was
     * given.
     */
    public static CreateUserAccountFragment newInstance(AuthType userType, UserProfile userData, boolean onCheckout) {
        CreateUserAccountFragment fragment = new CreateUserAccountFragment();
        Bundle bundle = new Bundle();
        if (userData != null) {
            bundle.putSerializable(KEY_USER_DATA, userData);
        }
        bundle.putSerializable(KEY_USER_TYPE, userType);
        bundle.putBoolean(KEY_ON_CHECKOUT, onCheckout);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this dialog's request code with result code 1 is handled; data is dereferenced
        // here, so a matching result must carry an Intent.
        if (requestCode == POSTCODE_REQUEST_CODE && resultCode == 1) {
            if (data.hasExtra("SUBMITTED_INPUT")) {
                postcode = data.getStringExtra("SUBMITTED_INPUT");
                // Calls submitAccount directly rather than checkPostcodeAndSubmit, so the dialog
                // is not shown a second time.
                submitAccount();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement Listener.
        listener = (Listener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscriptions = new CompositeSubscription();
        Bundle bundle = getArguments();
        onCheckout = bundle.getBoolean(KEY_ON_CHECKOUT);
        userType = (AuthType) bundle.getSerializable(KEY_USER_TYPE);

        // Tracked only on first creation, so recreating the fragment after a configuration change
        // does not log checkout loaded again.
        if (onCheckout && savedInstanceState == null) {
            CheckoutTracker.trackCheckoutLoaded(getContext(), Order.getCurrent());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Title order: a social sign-up always shows the sign-up title; otherwise checkout shows
        // the guest checkout title and plain registration shows the create account title.
        int appBarText;
        if (isSocialSignUp()) {
            appBarText = R.string.appbar_sign_up;
        } else {
            appBarText = onCheckout ? R.string.appbar_guest_checkout : R.string.appbar_create_account;
        }
        AppBar.setConfig(this, AppBarConfig.builder(getActivity())
                .setTitleRes(appBarText)
                .config);
        View view = inflater.inflate(R.layout.fragment_create_account, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewSubscriptions = new CompositeSubscription();

        // In social mode the email field is hidden but still filled from the profile, validated
        // and sent with the request.
        if (isSocialSignUp()) {
            final UserProfile userData = (UserProfile) getArguments().getSerializable(KEY_USER_DATA);
            if (userData != null) {
                userNameEditText.setText(String.format("%s %s", userData.firstName, userData.lastName));
                emailEditText.setText(userData.email);
            }
            // Social accounts get a generated password, so the field stays hidden
            passwordEditText.setText(PasswordGenerator.generate());
            passwordInputLayout.setVisibility(View.GONE);
            emailInputLayout.setVisibility(View.GONE);
            totalPrice.setVisibility(View.GONE);
            buttonText.setGravity(Gravity.CENTER);
            buttonText.setText(R.string.create_account_save_button_label);
        } else {
            passwordInputLayout.setVisibility(View.VISIBLE);
            emailInputLayout.setVisibility(View.VISIBLE);
            // At checkout the button shows the formatted basket items total next to a left-aligned
            // label; otherwise the label is centred and the price hidden.
            if (onCheckout) {
                buttonText.setText(R.string.create_account_login_button_label);
                totalPrice.setVisibility(View.VISIBLE);
                buttonText.setGravity(Gravity.LEFT);
                totalPrice.setText(CurrencyFormatter.formatCurrency(Order.getCurrent().getItemsTotal()));
            } else {
                buttonText.setText(R.string.appbar_create_account);
                buttonText.setGravity(Gravity.CENTER);
                totalPrice.setVisibility(View.GONE);
            }

            // Only non-social checkout changes the password hint and description and adds the
            // touch listener, matching the validator below, which allows an empty password in the
            // same case.
            if (onCheckout) {
                passwordInputLayout.setHint(getString(R.string.create_account_hint_password));
                passwordInputLayout.setDescription(getString(R.string.create_account_guest_password_description));
                passwordEditText.setOnTouchListener(
                        new PasswordFieldTouchListener(this));
            }
        }
        mobilePhoneEditText.addTextChangedListener(new PhoneNumberFormattingWatcher());

        // Each field gets its own validator in one group; the mobile field has a warning rule and
        // an error rule that share one message.
        validators = new ValidatorGroup();
        TextInputValidator nameValidator = TextInputValidator.forLayoutWithFlag(userNameInputLayout, false);
        nameValidator.addErrorRule(new Validators.TwoWordValidator(), getString(R.string.error_enter_your_full_name));
        validators.addValidator(nameValidator);
        TextInputValidator emailValidator = TextInputValidator.forLayoutWithFlag(emailInputLayout, false);
        emailValidator.addErrorRule(new Validators.EmailValidator(), getString(R.string.error_incorrect_email));
        validators.addValidator(emailValidator);
        TextInputValidator mobileValidator = TextInputValidator.forLayoutWithFlag(mobilePhoneInputLayout, false);
        mobileValidator.addWarningRule(new Validators.PhoneValidator(), getString(R.string.error_incorrect_phone));
        mobileValidator.addErrorRule(new Validators.UrlValidator(), getString(R.string.error_incorrect_phone));
        validators.addValidator(mobileValidator);
        TextInputValidator passwordValidator = TextInputValidator.forLayoutWithFlag(passwordInputLayout, false);
        // allowEmpty is true only for non-social checkout. For example, at checkout an empty
        // password passes and later selects the guest path in submitAccount, while in plain
        // registration "abc" fails because 3 < 6.
        passwordValidator.addErrorRule(new PasswordValidator(!isSocialSignUp() && onCheckout),
                getString(R.string.create_profile_validation_password));
        validators.addValidator(passwordValidator);

        // On first creation there is no saved bundle, so null is passed to restoreState.
        new ValidatorStateSaver(validators.validators).restoreState(savedInstanceState != null
                ? savedInstanceState.getBundle(VALIDATORS_STATE)
                : null);

        // Each of the four input layouts is registered with ErrorScroller.
        ErrorScroller.forLayout(userNameInputLayout);
        ErrorScroller.forLayout(emailInputLayout);
        ErrorScroller.forLayout(mobilePhoneInputLayout);
        ErrorScroller.forLayout(passwordInputLayout);

        // The tap subscription goes into viewSubscriptions so that it ends with the view in
        // onDestroyView.
        Subscription clickSubscription = new ViewTapClickListener(createAccountButton).setClickListener(
                new CreateAccountClickListener(this));
        viewSubscriptions.add(clickSubscription);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checkout and plain registration log different screen names; social sign-up counts as
        // registration unless it is on checkout.
        ScreenTracker.logScreen(getActivity(), onCheckout ? ScreenName.CHECKOUT_1_2 : ScreenName.CREATE_ACCOUNT);
        UserAttributeTracker.trackRegistrationStarted(getContext());

        // Subscribed on every resume and added to subscriptions, which onPause releases.
        Subscription validationSubscription = validators.subscribe(
                new CreateAccountButtonConsumer(this));
        subscriptions.add(validationSubscription);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Validator state is written before super so it is in the bundle that the next
        // onViewCreated reads.
        outState.putBundle(VALIDATORS_STATE, new ValidatorStateSaver(validators.validators).saveState());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        subscriptions.unsubscribe();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The tap subscription is released before unbind, while the button it listens to is still
        // bound.
        viewSubscriptions.unsubscribe();
        viewSubscriptions = null;
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions = null;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        UserSession appSession = UserSession.getCurrent();
        // Prefills from the current session only at checkout, only when the session's auth type is
        // 3, and only on first creation; fields already holding text are left alone.
        if (onCheckout && 3 == appSession.getAuthType() && savedInstanceState == null) {
            final Account2 account = appSession.account;
            if (StringUtils.isEmpty(userNameEditText.getText())) {
                userNameEditText.setText(account.getFullName());
            }
            if (StringUtils.isEmpty(mobilePhoneEditText.getText())) {
                fillPhoneNumber(account.getMobileNumber());
            }
            if (StringUtils.isEmpty(emailEditText.getText())) {
                fillEmail(appSession.accountEmail);
            }
        }

        // On first creation of a non-social screen, each empty email or mobile field is filled
        // from the device when its permission is granted; otherwise that permission is added to
        // the request.
        if (savedInstanceState == null && !isSocialSignUp()) {
            final PermissionHelper.PermissionRequest request = PermissionHelper.find(getActivity()).newRequest();

            if (StringUtils.isEmpty(emailEditText.getText())) {
                if (PermissionHelper.isGranted(getContext(), Manifest.permission.GET_ACCOUNTS)) {
                    fillEmail(DeviceInfo.getAccountEmail(getActivity()));
                } else {
                    request.addPermission(Manifest.permission.GET_ACCOUNTS);
                }
            }

            if (StringUtils.isEmpty(mobilePhoneEditText.getText())) {
                if (PermissionHelper.isGranted(getContext(), Manifest.permission.READ_PHONE_STATE)) {
                    fillPhoneNumber(DeviceInfo.getPhoneNumber(getActivity()));
                } else {
                    request.addPermission(Manifest.permission.READ_PHONE_STATE);
                }
            }

            PermissionHelper.PermissionRequest rationaleRequest = request.setDefaultRationale()
                    .setRationaleMessageRes(R.string.m_enable_permission_full);
            rationaleRequest.positiveLabel = R.string.m_settings;
            rationaleRequest.negativeLabel = R.string.m_not_now;
            rationaleRequest.rationaleKey = CREATE_ACCOUNT_PERMISSION_TAG;
            // The callback can run after the view is gone, so it checks the bound fields for null
            // before filling.
            rationaleRequest.callback = new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionGranted(String permission) {
                    if (Manifest.permission.READ_PHONE_STATE.equals(permission)
                            && mobilePhoneEditText != null) {
                        fillPhoneNumber(DeviceInfo.getPhoneNumber(getActivity()));
                    }
                    if (Manifest.permission.GET_ACCOUNTS.equals(permission)
                            && emailEditText != null) {
                        fillEmail(DeviceInfo.getAccountEmail(getActivity()));
                    }
                }
            };
            // The request carries the rationale settings and the callback configured above.
            rationaleRequest.request();
        }
    }

    /**
     * Leaves the field unchanged unless the value passes the email check, so a missing or
     * malformed device email is ignored.
     */
    private void fillEmail(String email) {
        if (EmailValidator.isValidEmail(email)) {
            emailEditText.setText(email);
        }
    }

    /**
     * Sets the number only if it passes the UK mobile check; other values leave the field
     * unchanged.
     */
    final void fillPhoneNumber(String phoneNumber) {
        if (PhoneNumberValidator.isValidUkMobile(phoneNumber)) {
            mobilePhoneEditText.setText(phoneNumber);
        }
    }

    /**
     * navigationType is ignored. For social user types this returns true to consume the navigation
     * and shows the logout dialog; for any other type it returns false so the caller goes ahead.
     */
    @Override
    public final boolean handle(int navigationType) {
        if (AuthType.FACEBOOK.equals(userType) || AuthType.GOOGLE.equals(userType)) {
            AlertDialogBuilder.withFragment(this)
                    .setTitle(R.string.create_profile_log_out_dialog_title)
                    .setMessage(R.string.create_profile_log_out_dialog_message)
                    .setPositiveButton(R.string.button_log_out, new CreateAccountSocialLogoutListener(this))
                    .setNegativeButton(R.string.primary_button_cancel, null)
                    .show();
            return true;
        }
        return false;
    }

    @OnEditorAction(R.id.password)
    boolean onInputFieldAction(int actionId) {
        // Accepts only the Done action, and only while the create button is enabled; the return
        // value tells the editor whether the action was consumed.
        boolean accept = actionId == EditorInfo.IME_ACTION_DONE && createAccountButton.isEnabled();
        if (accept) {
            checkPostcodeAndSubmit();
        }
        return accept;
    }

    @OnClick(R.id.create_account_button)
    void createAccountClicked() {
        checkPostcodeAndSubmit();
    }

    private void checkPostcodeAndSubmit() {
        // A basket postcode is used directly. Without one, the dialog is pre-filled with the last
        // known postcode, loaded from PostcodeStore only while the field is still null, so a
        // postcode entered earlier in the dialog is offered again next time.
        String value = BasketTotals.getPostcode(Order.getCurrent());
        if (StringUtils.isEmpty(value)) {
            if (postcode == null) {
                postcode = PostcodeStore.getPostcode(getActivity());
            }
            CharSequence textValue = new Postcode(postcode).format();
            PostcodeInputDialog.postcodeBuilder()
                    .setPreFilledInputText(textValue)
                    .show(this, POSTCODE_REQUEST_CODE);
        } else {
            postcode = value;
            submitAccount();
        }
    }

    /**
     * Picks the auth method from the user type. For non-social types an empty password means guest
     * credentials and type TMP; a non-empty password means stored credentials and type NATIVE.
     */
    public final void submitAccount() {
        AuthMethod authMethod = null;
        if (AuthType.FACEBOOK.equals(userType)) {

            authMethod = new SocialAuthMethod();

        } else if (AuthType.GOOGLE.equals(userType)) {

            authMethod = new ThirdPartyAuthMethod();

        } else {
            String emailFieldValue = emailEditText.getText().toString();
            String password = passwordEditText.getText().toString();

            if (StringUtils.isEmpty(password)) {
                authMethod = new GuestCredentials(emailFieldValue);
                userType = AuthType.TMP;
            } else {
                authMethod = new PrefsCredentials(emailFieldValue, password);
                userType = AuthType.NATIVE;
            }
        }

        // The new session wraps the chosen method and is filled in by the mappers of whichever
        // request path runs.
        final UserSession session = new UserSession(authMethod);
        final String accountEmail = emailEditText.getText().toString();
        final String accountPassword = passwordEditText.getText().toString();
        // Spaces are stripped so the number sent, and the one compared with the current guest
        // account, has no spaces; for example "12 34" becomes "1234".
        final String mobileNumber = mobilePhoneEditText.getText().toString().replace(" ", "");
        final String fullName = userNameEditText.getText().toString();
        Observable result;
        // The request type depends on the password, not on the user type. Social sign-ups always
        // have the generated password, so they also go to /account/user.
        if (!StringUtils.isEmpty(accountPassword)) {

            AccountRequests.AccountRequest body = new AccountRequests.AccountRequest(fullName,
                    mobileNumber, accountEmail, accountPassword, postcode);
            CreateAccountErrorAction customErrorAction = new CreateAccountErrorAction(this);
            Gson gson = new Gson();
            ApiRequestBuilder requestBuilder = ApiRequestBuilder.newJsonRequest(1, "/account/user");
            requestBuilder.body = gson.toJson(body);
            ApiRequest request = requestBuilder.build();
            // The custom error action runs on the error that AccountErrorMapper made of the API's
            // field errors; on success the new session signs in and is emitted.
            result = HttpClient.getInstance().execute(request)
                    .onErrorResumeNext(AccountErrorMapper.INSTANCE)
                    .doOnError(EmptyAction2.wrap(customErrorAction))
                    .flatMap(new SessionFactoryMapper(session))
                    .map(new SessionMapper2(session));

        } else {
            UserSession session1 = UserSession.getCurrent();
            Account2 account = session1.account;
            // A guest already signed in with the same details keeps the current session
            if (3 == session1.getAuthType()
                    && accountEmail.equals(session1.accountEmail)
                    && fullName.equals(account.getFullName())
                    && mobileNumber.equals(account.getMobileNumber().replace(" ", ""))) {
                // Reuses the current session without a network call; the stream below still
                // refreshes its profile.
                result = Observable.just(session1);
            } else {
                AccountRequests.GuestRequest body = new AccountRequests.GuestRequest(
                        isSignUpRequested, fullName, mobileNumber, accountEmail, postcode);
                Gson gson = new Gson();
                ApiRequestBuilder requestBuilder = ApiRequestBuilder.newJsonRequest(1, "/auth/signin");
                requestBuilder.body = gson.toJson(body);
                requestBuilder.parser = new LoginResponseParser(gson);
                ApiRequest request = requestBuilder.build();
                // This sign-in request uses NoReauthAuthenticator as its session provider.
                request.setSessionProvider(new AccountRequests.NoReauthAuthenticator());
                result = HttpClient.getInstance().execute(request)
                        .onErrorResumeNext(GuestErrorMapper.INSTANCE)
                        .map(new LoginAndSaveMapper(body, session));
            }
        }

        // The new session's profile loads and CreateAccountNextAction runs on the io scheduler. The
        // error action and the result consumer run on the main thread.
        Subscription operationSubscription = result
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .doOnSubscribe(new CreateAccountSubscribeAction(this))
                .observeOn(Schedulers.io())
                .flatMap(signedIn -> ((UserSession) signedIn).refreshProfile())
                .doOnNext(new CreateAccountNextAction(this))
                .observeOn(MainThreadScheduler.get())
                .doOnError(new CreateAccountCompleteAction(this))
                .doOnTerminate(() -> ActivityNavigator.hide(this))
                .subscribe(new CreateAccountResultAction(this), EmptyAction2.get());

        // The operation belongs to the group released in onPause.
        subscriptions.add(operationSubscription);
    }

    /**
     * The OK button hands the new session to CreateAccountSignInListener; the error is attached to
     * the dialog.
     */
    public final void showErrorDialog(final UserSession newSession, Throwable error) {
        FragmentAlertDialog.withFragment(this)
                .setTitle(R.string.create_account_already_exists_title)
                .setMessage(R.string.create_account_already_exists_message)
                .setPositiveButton(R.string.primary_button_ok, new CreateAccountSignInListener(this, newSession))
                .setError(error)
                .show();
    }

    /**
     * registration_type maps NATIVE to "direct", FACEBOOK to "facebook" and GOOGLE to "gmail"; any
     * other type, such as TMP after a guest submit, sends an empty value. The extra per-type
     * success events are logged only for the two social types.
     */
    public final void trackRegistrationSuccess() {
        RegistrationTracker.track(getContext(), userType);
        Context context = getContext();
        AuthType authType = userType;
        EventParams eventParams = new EventParams();
        String paramValue = null;
        switch (authType) {
            case NATIVE:
                paramValue = "direct";
                break;
            case FACEBOOK:
                paramValue = "facebook";
                break;
            case GOOGLE:
                paramValue = "gmail";
                break;
            default:
                paramValue = "";
        }
        eventParams.put("registration_type", paramValue);
        GenericEventTracker.logEventWithData(context, "app_finish_registration", eventParams);
        UserAttributeTracker.trackRegistrationFinished(getContext());

        if (AuthType.FACEBOOK.equals(userType)) {
            GaEventTracker.logEvent(getContext(), AccountCreateEvent.FACEBOOK_CREATE_SUCCESS);
        } else if (AuthType.GOOGLE.equals(userType)) {
            GaEventTracker.logEvent(getContext(), AccountCreateEvent.GOOGLE_CREATE_SUCCESS);
        }
    }

    private boolean isSocialSignUp() {
        return AuthType.FACEBOOK.equals(userType) || AuthType.GOOGLE.equals(userType);
    }

    /**
     * Passes when allowEmpty is set and the value is empty, or when the value has at least 6
     * characters (&& binds before ||). For example, with allowEmpty true "" passes, "abc" fails
     * and "abcdef" passes.
     */
    static final class PasswordValidator implements ValidationRule {

        private boolean allowEmpty;

        PasswordValidator(boolean allowEmpty) {
            this.allowEmpty = allowEmpty;
        }

        @Override
        public final Observable<Boolean> check(String value) {
            return Observable.just(allowEmpty && TextUtils.isEmpty(value)
                    || value.length() >= 6);
        }
    }

    /**
     * Callbacks to the host activity; this class stores the reference and does not call any of
     * them directly.
     */
    public interface Listener {
        void onAccountReady();

        void onSignIn(String email);

        void onLoggedIn(UserSession newSession, boolean isGuest);
    }
}
