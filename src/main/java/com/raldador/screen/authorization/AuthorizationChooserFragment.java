/*
 * Shows the sign-in choices: email sign-in, account creation, Facebook and Google. The email
 * buttons call the host activity straight through Callback2. The social buttons start a helper,
 * which calls back into startFacebookLogin or startGoogleLogin. startLogin then builds a
 * UserSession for that provider and runs its sign-in and follow-up steps off the main thread, with
 * consumers handling the outcome. The view sets the app bar title and shows a dialog for any
 * Facebook or Google auth error found in the arguments.
 */
package com.raldador.screen.authorization;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.raldador.screen.appbar.AppBar;

import rx.schedulers.Schedulers;

import unnamed.AlertDialogFragment;
import unnamed.AppBarConfig;
import unnamed.AuthChooserCancelListener;
import unnamed.AuthChooserDismissListener;
import unnamed.AuthChooserFailureConsumer;
import unnamed.AuthChooserLoginSupplier;
import unnamed.AuthChooserNavigationAction;
import unnamed.AuthChooserRetryListener;
import unnamed.AuthChooserSkipListener;
import unnamed.AuthChooserSuccessConsumer;
import unnamed.AuthErrorFragment;
import unnamed.BaseFragment;
import unnamed.EmptyAction2;
import unnamed.SocialAuthMethod;
import unnamed.FacebookLoginHelper;
import unnamed.GoogleAuthManager;
import unnamed.ThirdPartyAuthMethod;
import unnamed.GoogleLoginHelper;
import unnamed.GoogleSignInCallback;
import unnamed.AuthMethod;
import unnamed.AuthType;
import unnamed.MainThreadScheduler;
import rx.Observable;
import unnamed.ActivityNavigator;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import unnamed.UserProfile;
import unnamed.UserSession;
import rx.Subscription;

public class AuthorizationChooserFragment extends BaseFragment implements FacebookLoginHelper.Callback, GoogleLoginHelper.Callback {

  /**
   * The host activity implements this. onAttach casts the context to it, so any other host fails
   * with a ClassCastException.
   */
  public interface Callback2 {
    void onCreateAccount(AuthType provider, UserProfile data);

    void onLoggedIn(UserSession data, boolean ac);

    void onSignIn(String email);
  }

  /**
   * Both helpers are created in onViewCreated, so they are null before the first view exists.
   */
  public GoogleLoginHelper googleLogin;
  public FacebookLoginHelper facebookLogin;

  public Callback2 callback;

  @BindView(R.id.create_account)
  AppCompatButton createAccountButton;

  private Unbinder unbinder;

  /**
   * Read once from the arguments in onCreate. It changes the create-account label and which screen
   * name gets logged.
   */
  private boolean onCheckout;

  /**
   * Kept so that onPause can cancel a running social login.
   */
  private Subscription loginSubscription;

  private static final String KEY_ON_CHECKOUT = "KEY_ON_CHECKOUT";

  public static AuthorizationChooserFragment newInstance(boolean onCheckout) {
    Bundle bundle = new Bundle();
    bundle.putBoolean(KEY_ON_CHECKOUT, onCheckout);
    AuthorizationChooserFragment fragment = new AuthorizationChooserFragment();
    fragment.setArguments(bundle);
    return fragment;
  }


  /**
   * Clears the Google helper's in-progress flag for every result. A result that was not cancelled
   * is then read as a Google sign-in: success with an account saves the ID token and reports true,
   * any other outcome reports false, and a null result reports nothing. Every result is also
   * forwarded to the Facebook callback manager, whatever its request code.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    GoogleLoginHelper helper = googleLogin;
    helper.signInInProgress = false;
    if (resultCode != Activity.RESULT_CANCELED) {
      GoogleAuthManager authManager = GoogleAuthManager.getInstance();
      GoogleAuthManager.BooleanCallback resultListener = new GoogleSignInCallback(helper);
      GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
      if (result != null) {
        if (result.isSuccess() && result.getSignInAccount() != null) {
          GoogleSignInAccount account = result.getSignInAccount();
          if (account != null) {
            authManager.saveToken(account.getIdToken());
          }
          resultListener.onResult(true);
        } else {
          resultListener.onResult(false);
        }
      }
    }
    facebookLogin.callbackManager.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    callback = (Callback2) context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    // Arguments are set by newInstance, and a missing key reads as false.
    onCheckout = arguments.getBoolean(KEY_ON_CHECKOUT, false);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The app bar is set before inflating, with a fixed title and no back arrow. AppBar.setConfig
    // ignores the call if this fragment is nested.
    AppBarConfig config = AppBarConfig.builder(getActivity())
        .setTitleRes(2131297127)
        .setShowBackArrow(false)
        .config;
    AppBar.setConfig(this, config);

    View mainView = inflater.inflate(2130968733, container, false);
    unbinder = ButterKnife.bind(this, mainView);
    return mainView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Both helpers are rebuilt with every new view and take this fragment as their callback.
    facebookLogin = new FacebookLoginHelper(this);
    googleLogin = new GoogleLoginHelper(this);

    if (onCheckout) {
      createAccountButton.setText(2131296667);
    }
    Bundle arguments = getArguments();
    // The provider comes from the arguments, which the activity filled from its intent extras.
    // FACEBOOK gets a dialog with AuthChooserCancelListener, GOOGLE one with
    // AuthChooserRetryListener, and any other value gets none. Clearing the error afterwards keeps
    // a recreated view from showing the dialog again.
    AuthType provider = AuthErrorFragment.getAuthError(arguments);
    if (AuthType.FACEBOOK.equals(provider)) {
      AlertDialogFragment.withFragment(this)
          .setTitle(2131296546)
          .setMessage(2131296545)
          .setPositiveButton(2131296904, new AuthChooserCancelListener(this))
          .show();
    } else if (AuthType.GOOGLE.equals(provider)) {
      AlertDialogFragment.withFragment(this)
          .setTitle(2131296549)
          .setMessage(2131296548)
          .setPositiveButton(2131296904, new AuthChooserRetryListener(this))
          .show();
    }
    AuthErrorFragment.clearAuthError(arguments);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Logs one screen name when opened from checkout and a different one otherwise.
    ScreenTracker.logScreen(getContext(), onCheckout ? ScreenName.SIGN_IN_SELECTION : ScreenName.SIGN_IN_DRAWER);
  }

  @Override
  public void onPause() {
    super.onPause();
    if (loginSubscription != null) {
      loginSubscription.unsubscribe();
      loginSubscription = null;
    }
  }

  /**
   * Only the view bindings are released here; the helpers and the callback stay set.
   */
  @Override
  public void onDestroyView() {
    unbinder.unbind();
    super.onDestroyView();
  }

  @OnClick(R.id.sign_in)
  void onSignInClick() {
    callback.onSignIn(null);
  }

  @OnClick(R.id.create_account)
  void onCreateAccountClick() {
    // Passes a null provider and a null profile, so the account screen starts without third-party
    // data.
    callback.onCreateAccount(null, null);
  }

  @OnClick(R.id.auth_fb_button)
  void onFacebookClicked() {
    facebookLogin.login();
  }

  @OnClick(R.id.auth_google_plus_button)
  void onGoogleClicked() {
    googleLogin.signIn();
  }


  @Override
  public final void startFacebookLogin() {
    startLogin(AuthType.FACEBOOK);
  }

  @Override
  public final void showFacebookError() {
    AlertDialogFragment.withFragment(this)
        .setTitle(getString(2131297182))
        .setMessage(getString(2131297183))
        .setPositiveButton(2131297041, new AuthChooserDismissListener(this))
        .show("fb_error_dialog", 1);
  }

  @Override
  public final void onFacebookAccountExists() {
    showAccountExistsDialog(AuthType.FACEBOOK);
  }

  @Override
  public final void startGoogleLogin() {
    startLogin(AuthType.GOOGLE);
  }

  @Override
  public final void showGoogleError() {
    AlertDialogFragment.withFragment(this)
        .setTitle(getString(2131297182))
        .setMessage(getString(2131297184))
        .setPositiveButton(2131297041, new AuthChooserSkipListener(this))
        .show("google_error_dialog", 1);
  }

  /**
   * GOOGLE and FACEBOOK each get their own AuthMethod, and any other provider returns without
   * starting anything. Sign-in runs on io, errors are reported on the main thread, the provider's
   * follow-up step runs on io again, and results arrive on the main thread. doOnUnsubscribe calls
   * ActivityNavigator.hide, and the success consumer receives both the provider and the session.
   */
  public final void startLogin(AuthType provider) {
    AuthMethod nativeLogin = null;
    if (AuthType.GOOGLE.equals(provider)) {
      nativeLogin = new ThirdPartyAuthMethod();
    } else if (AuthType.FACEBOOK.equals(provider)) {
      nativeLogin = new SocialAuthMethod();
    }
    if (nativeLogin == null) {
      return;
    }
    UserSession userSession = new UserSession(nativeLogin);
    loginSubscription = userSession.signIn().subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.a())
        .doOnError(new AuthChooserFailureConsumer(this, provider))
        .observeOn(Schedulers.io())
        .flatMap(new AuthChooserLoginSupplier(this, provider, userSession))
        .observeOn(MainThreadScheduler.a())
        .doOnSubscribe(new AuthChooserNavigationAction(this))
        .doOnUnsubscribe(() -> ActivityNavigator.hide(this))
        .subscribe(new AuthChooserSuccessConsumer(this, provider, userSession), EmptyAction2.a());
  }

  /**
   * Returns the session's refreshAll stream without subscribing to it.
   */
  public static final Observable getLoginObservable(UserSession user) {
    return user.refreshAll();
  }

  /**
   * Starts refreshAll on io only when hasInterrupted is false, and the result is not used here.
   */
  public static final void subscribeIfNeeded(boolean hasInterrupted, UserSession user) {
    if (!hasInterrupted) {
      user.refreshAll().subscribeOn(Schedulers.io()).subscribe(EmptyAction2.a(), EmptyAction2.a());
    }
  }

  /**
   * Chooses the message by provider, and r stays 0 for any provider other than GOOGLE or FACEBOOK.
   * The positive button is given no listener.
   */
  public final void showAccountExistsDialog(AuthType provider) {
    int r;
    if (AuthType.GOOGLE.equals(provider)) {
      r = 2131296550;
    } else if (AuthType.FACEBOOK.equals(provider)) {
      r = 2131296547;
    } else {
      r = 0;
    }
    AlertDialogFragment.withFragment(this)
        .setTitle(2131296544)
        .setMessage(r)
        .setPositiveButton(2131296904, null)
        .show();
  }

}
