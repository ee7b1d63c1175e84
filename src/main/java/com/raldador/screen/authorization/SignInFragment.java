/*
 * Shows a sign-in form with email and password fields, validates them, and signs the user in
 * through a UserSession built from the typed values. Events go back to the host activity through
 * SignInCallback, which the host must implement because onAttach casts the context to it. Two
 * subscription groups follow different lifetimes. viewSubscriptions lives from onViewCreated to
 * onDestroyView and holds the tap listener. lifecycleSubscriptions is created in onCreate and
 * unsubscribed in onPause, and it holds the validator stream and any running sign-in. On a first
 * creation, onViewStateRestored may show an auth-error dialog and may ask for the accounts
 * permission to prefill the email.
 */
package com.raldador.screen.authorization;

import com.raldador.R;
import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.raldador.common_ui.widget.InputLayout;
import com.raldador.screen.appbar.AppBar;

import rx.schedulers.Schedulers;

import unnamed.AlertDialogFragment;
import unnamed.AppBarConfig;
import unnamed.DeviceInfo;
import unnamed.AuthErrorFragment;
import unnamed.BaseFragment;
import unnamed.CompositeSubscription;
import unnamed.EmailValidator;
import unnamed.EmptyAction2;
import unnamed.ErrorScroller;
import unnamed.ForgotPasswordTracker;
import unnamed.FragmentAlertDialog;
import unnamed.KeyboardHelper;
import unnamed.AuthType;
import unnamed.MainThreadScheduler;
import rx.Observable;
import unnamed.PermissionHelper;
import unnamed.PrefsCredentials;
import unnamed.ActivityNavigator;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import unnamed.SignInResultAction;
import unnamed.SignInStartAction;
import unnamed.SignInSuccessAction;
import unnamed.SignInFlatMapFunc;
import unnamed.SignInTapListener;
import unnamed.StringUtils;
import rx.Subscription;
import unnamed.TextInputValidator;
import unnamed.UserSession;
import unnamed.ValidatorGroup;
import unnamed.ValidatorResultAction;
import unnamed.ValidatorStateSaver;
import unnamed.Validators;
import unnamed.ViewTapClickListener;

public class SignInFragment extends BaseFragment {
	/**
	 * Host-facing callbacks. onForgotPassword gets the typed email from onForgotPasswordClick, or
	 * null when that text does not pass EmailValidator.isValidEmail.
	 */
	public interface SignInCallback {
		void onLoggedIn(@NonNull UserSession userSession, boolean fromOrder);
		void onForgotPassword(@Nullable String email);
	}

	/**
	 * KEY_ON_CHECKOUT is read once in onCreate. KEY_EMAIL is consumed and then removed in
	 * onViewCreated, so only the first view is prefilled from it.
	 */
	private static final String KEY_ON_CHECKOUT = "KEY_ON_CHECKOUT";
	private static final String KEY_EMAIL = "KEY_EMAIL";
	/**
	 * Assigned in onAttach by casting the host context, so a host that does not implement
	 * SignInCallback fails there with a ClassCastException.
	 */
	public SignInCallback listener;

	/**
	 * These view fields are set by SignInFragment_ViewBinding in onCreateView and reset to null
	 * when onDestroyView unbinds.
	 */
	@BindView(R.id.email_input_layout)
	InputLayout emailInputLayout;
	@BindView(R.id.email_text)
	TextInputEditText emailEditText;
	@BindView(R.id.password_input_layout)
	InputLayout passwordInputLayout;
	@BindView(R.id.password_text)
	TextInputEditText passwordEditText;
	@BindView(R.id.sign_in_button)
	public Button signInButton;

	/**
	 * email may be null, and it only prefills the field when non-empty. fromOrder is stored under
	 * KEY_ON_CHECKOUT and later chooses the tracked screen name.
	 */
	public static SignInFragment newInstance(@Nullable String email, boolean fromOrder) {
		Bundle args = new Bundle();
		args.putBoolean(KEY_ON_CHECKOUT, fromOrder);
		args.putString(KEY_EMAIL, email);
		final SignInFragment instance = new SignInFragment();
		instance.setArguments(args);

		return instance;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		listener = (SignInCallback) context;
	}

	/**
	 * The unbinder is kept from onCreateView so onDestroyView can clear the bound fields and
	 * listeners.
	 */
	private Unbinder unbinder;
	private boolean onCheckout;
	public ValidatorGroup validators;
	public CompositeSubscription lifecycleSubscriptions;
	private CompositeSubscription viewSubscriptions;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null here, so the fragment has to be created through
		// newInstance. A missing flag defaults to false.
		onCheckout = getArguments().getBoolean(KEY_ON_CHECKOUT, false);
		lifecycleSubscriptions = new CompositeSubscription();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		AppBar.setConfig(this, AppBarConfig.builder(getContext())
										   .setTitleRes(2131297127)
										   .config);

		final View view = inflater.inflate(2130968783, container, false);
		// Binding fills the @BindView fields and attaches the editor-action and click handlers.
		// The returned Unbinder undoes both.
		unbinder = ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A fresh group is made for each view, because onDestroyView unsubscribes and drops the
		// previous one.
		viewSubscriptions = new CompositeSubscription();
		Bundle args = getArguments();
		final String email = args.getString(KEY_EMAIL);
		// The cursor is placed after the prefilled text. Removing the key afterwards means a later
		// view of the same fragment is not reset to the argument value.
		if (!StringUtils.isEmpty(email)) {
			emailEditText.setText(email);
			emailEditText.setSelection(email.length());
		}
		args.remove(KEY_EMAIL);

		// Builds a new validator group per view: one email rule and one MinLengthValidator(6) rule
		// on the password. Each rule is paired with its own error string.
		validators = new ValidatorGroup();

		final TextInputValidator emailValidator = TextInputValidator.forLayoutWithFlag(emailInputLayout, false);
		emailValidator.addErrorRule(new Validators.EmailValidator(), getString(2131297002));
		validators.addValidator(emailValidator);

		final TextInputValidator passwordValidator = TextInputValidator.forLayoutWithFlag(passwordInputLayout, false);
		passwordValidator.addErrorRule(new Validators.MinLengthValidator(6), getString(2131297005));
		validators.addValidator(passwordValidator);

		// Restores validator state from the bundle that onSaveInstanceState wrote under
		// VALIDATORS_STATE. On a first creation restoreState gets null.
		final ValidatorStateSaver saver = new ValidatorStateSaver(validators.validators);
		saver.restoreState(savedInstanceState != null ? savedInstanceState.getBundle("VALIDATORS_STATE") : null);

		ErrorScroller.forLayout(emailInputLayout);
		ErrorScroller.forLayout(passwordInputLayout);

		// Sign-in button taps go through ViewTapClickListener to SignInTapListener. The
		// subscription is tied to this view and ends in onDestroyView.
		final Subscription sub1 = new ViewTapClickListener(signInButton).setClickListener(new SignInTapListener(this));
		viewSubscriptions.add(sub1);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The screen name depends on the checkout flag: SIGN_IN_CHECKOUT when true, otherwise
		// SIGN_IN.
		ScreenTracker.logScreen(getActivity(), onCheckout ? ScreenName.SIGN_IN_CHECKOUT : ScreenName.SIGN_IN);

		// Validator results reach ValidatorResultAction only while the fragment is resumed.
		final Subscription sub0 = validators.subscribe(new ValidatorResultAction(this));
		lifecycleSubscriptions.add(sub0);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// validators is null until onViewCreated runs, so this check lets state be saved before
		// any view exists.
		if (validators != null) {
			final Bundle bundle = new ValidatorStateSaver(validators.validators).saveState();
			outState.putBundle("VALIDATORS_STATE", bundle);
		}
		super.onSaveInstanceState(outState);
	}

	@Override public void onPause() {
		super.onPause();
		// This also stops a sign-in still in flight, since signIn adds its subscription to the
		// same group.
		lifecycleSubscriptions.unsubscribe();
	}

	@Override public void onDestroyView() {
		// Subscriptions are ended first, and then unbind clears the bound view fields and their
		// listeners.
		viewSubscriptions.unsubscribe();
		viewSubscriptions = null;
		unbinder.unbind();
		super.onDestroyView();
	}

	@Override public void onDestroy() {
		lifecycleSubscriptions = null;
		super.onDestroy();
	}

	/**
	 * This runs after the views have their saved state applied, so the email field below already
	 * holds any restored text.
	 */
	@Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		final Bundle args = getArguments();
		// An auth error stored in the arguments leads to a dialog only when its type is NATIVE. It
		// is cleared right after, so recreation does not show it again.
		final @Nullable AuthType provider = AuthErrorFragment.getAuthError(args);
		if (AuthType.NATIVE.equals(provider)) {
			AlertDialogFragment.withFragment(this)
							   .setTitle(2131296555)
							   .setMessage(2131296554)
							   .setPositiveButton(2131296904, null)
							   .show();
		}
		AuthErrorFragment.clearAuthError(args);

		// The permission and prefill steps run only on a first creation, not after a state
		// restore.
		if (savedInstanceState == null) {
			// The request is skipped only on Android M or later when an auth error was present.
			// For example, SDK 23 with provider NATIVE gives true && true, which negates to false.
			// Below M, or with no error, askPermission is true.
			final boolean askPermission = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && provider != null);

			PermissionHelper.PermissionRequest request = PermissionHelper.find(getActivity()).newRequest();

			// The device account email is used only when the field is empty. If GET_ACCOUNTS is
			// already granted, the field is filled now; otherwise the permission is added to the
			// request.
			if (StringUtils.isEmpty(emailEditText.getText())) {
				if (PermissionHelper.isGranted(getContext(), Manifest.permission.GET_ACCOUNTS)) {
					fillEmail(DeviceInfo.getAccountEmail(getActivity()));
				} else {
					request.addPermission(Manifest.permission.GET_ACCOUNTS);
				}
			}

			if (askPermission) {
				final PermissionHelper.PermissionRequest rationaleRequest = request.setDefaultRationale()
						.setRationaleMessageRes(2131297128);
				rationaleRequest.positiveLabel = 2131297133;
				rationaleRequest.negativeLabel = 2131296902;
				rationaleRequest.rationaleKey = "SIGN_IN_PERMISSION_TAG";
				// The grant can arrive after the view was destroyed and unbound, which is why the
				// callback checks emailEditText for null before filling.
				rationaleRequest.callback = new PermissionHelper.PermissionCallback() {
					@Override
					public final void onPermissionGranted(String permission) {
						if (Manifest.permission.GET_ACCOUNTS.equals(permission)) {
							if (emailEditText != null) {
								fillEmail(DeviceInfo.getAccountEmail(getActivity()));
							}
						}
					}
				};
				rationaleRequest.request();
			}
		}
	}

	/**
	 * Null or invalid addresses leave the field untouched. A valid one replaces the text and puts
	 * the cursor at its end.
	 */
	private void fillEmail(@Nullable String email) {
		if (EmailValidator.isValidEmail(email)) {
			emailEditText.setText(email);
			emailEditText.setSelection(email.length());
		}
	}

	/**
	 * Bound to the password field's editor action. Only IME_ACTION_DONE with an enabled sign-in
	 * button starts sign-in. For any other case false is returned, so the keyboard handles the
	 * action as usual.
	 */
	@OnEditorAction
	boolean onInputFieldAction(int actionId) {
		boolean result = actionId == EditorInfo.IME_ACTION_DONE && signInButton.isEnabled();
		if (result) {
			signIn();
		}

		return result;
	}

	@OnClick
	public void onForgotPasswordClick() {
		ForgotPasswordTracker.trackForgotPassword(getContext());

		final String email = emailEditText.getText().toString();
		// An invalid or empty email is passed on as null rather than as raw text.
		listener.onForgotPassword(EmailValidator.isValidEmail(email) ? email : null);
	}

	@OnClick void signInClicked() {
		// The keyboard is hidden before the request starts, so the progress and result dialogs are
		// not covered.
		KeyboardHelper.hideKeyboard(getView());
		signIn();
	}

	/**
	 * Reads both fields at call time and builds a new UserSession around those credentials for
	 * each attempt.
	 */
	public final void signIn() {
		final String email = emailEditText.getText().toString();
		final String password = passwordEditText.getText().toString();

		final UserSession session = new UserSession(new PrefsCredentials(email, password));
		// The request and flatMap run on io, and the UI actions on the main thread. The progress
		// dialog hides on both completion and error. A failure says so, in the connection dialog
		// when the network was the cause.
		final Subscription sub = session
				.signIn()
				.subscribeOn(Schedulers.io())
				.observeOn(MainThreadScheduler.get())
				.doOnNext(new SignInStartAction(this))
				.observeOn(Schedulers.io())
				.flatMap(new SignInFlatMapFunc(this, session))
				.observeOn(MainThreadScheduler.get())
				.doOnNext(new SignInSuccessAction(this))
				.doOnTerminate(() -> ActivityNavigator.hide(this))
				.subscribe(new SignInResultAction(this, session), error -> FragmentAlertDialog.with(this).setTitle(2131296821).setMessage(2131296822).setPositiveButton(2131297163, null).setError(((Throwable) error).getCause()).show());

		// Kept in lifecycleSubscriptions so that onPause cancels a pending sign-in.
		lifecycleSubscriptions.add(sub);
	}

	/**
	 * Returns session.refreshAll() as is, with no scheduler applied, so the caller chooses threads
	 * and subscribes.
	 */
	public static final Observable getPendingSession(UserSession session) {
		return session.refreshAll();
	}

	/**
	 * With onCheckout true nothing runs. Otherwise refreshAll is subscribed on the io scheduler,
	 * and both its items and its errors are discarded.
	 */
	public static final void prefetchSession(boolean onCheckout, UserSession session) {
		if (!onCheckout) {
			session.refreshAll()
					.subscribeOn(Schedulers.io())
					.subscribe(EmptyAction2.create(), EmptyAction2.create());
		}

	}
}
