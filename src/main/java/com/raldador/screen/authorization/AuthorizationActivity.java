/*
 * Hosts the sign-in screens as a stack of fragments and turns each child's callback into the next
 * screen. Each intent is first offered to flow, the password-change handler. Otherwise, on a fresh
 * start, it pushes the sign-in form or the chooser and copies the intent extras into that
 * fragment's arguments. A finished login stores the session, updates several trackers, clears
 * cached data and, when the current order has items, reloads it before a result consumer runs. The
 * login subscription is dropped in onPause.
 */
package com.raldador.screen.authorization;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.raldador.screen.reset_password.CheckEmailFragment;
import com.raldador.screen.reset_password.ForgotPasswordFragment;
import com.raldador.screen.reset_password.ResetPasswordFragment;

import rx.schedulers.Schedulers;

import unnamed.AccountCreatedResultConsumer;
import unnamed.AreaMatcher;
import unnamed.AuthErrorFragment;
import unnamed.AuthorizationCache;
import unnamed.AuthorizationNavigationAction;
import unnamed.BaseNavigationActivity;
import unnamed.ButtonUserIdentifier;
import unnamed.ChatHelper;
import unnamed.CheckoutManager;
import unnamed.AuthorizationSessionConsumer;
import unnamed.CriteoTracker;
import unnamed.DebugNotifier;
import unnamed.DeviceConfig;
import unnamed.EmptyAction2;
import unnamed.GaTrackerHolder;
import unnamed.GooglePayNonceStore;
import unnamed.AuthType;
import unnamed.MainThreadScheduler;
import rx.Observable;
import unnamed.Order;
import unnamed.AuthorizationTokenSupplier;
import unnamed.NullResultSupplier;
import unnamed.PasswordChangeDeeplinkHandler;
import unnamed.PaymentMethods2;
import unnamed.PreferredLocations;
import unnamed.ActivityNavigator;
import unnamed.UserAttributeTracker;
import unnamed.UserProfile;
import unnamed.UserSession;
import unnamed.UserTagger;
import rx.Subscription;

public class AuthorizationActivity extends BaseNavigationActivity implements
    PasswordChangeDeeplinkHandler.PasswordChangeListener, AuthorizationChooserFragment.Callback2,
    CreateUserAccountFragment.Listener, SignInFragment.SignInCallback, ForgotPasswordFragment.Listener,
    ResetPasswordFragment.ResetPasswordListener {

  /**
   * Created in onCreate from the saved state and written back in onSaveInstanceState. It gets the
   * first chance at every intent.
   */
  private PasswordChangeDeeplinkHandler flow;

  /**
   * Set by onLoggedIn and unsubscribed in onPause, so leaving the screen cancels the post-login
   * work.
   */
  private Subscription loginSubscription;

  public static final class IntentBuilder {

    public Intent intent;

    /**
     * The flag travels as EXTRA_ON_CHECKOUT and is handed to the chooser, sign-in and account
     * fragments this activity creates.
     */
    public IntentBuilder(Context context, boolean onCheckout) {
      this.intent = new Intent(context, AuthorizationActivity.class);
      intent.putExtra(EXTRA_ON_CHECKOUT, onCheckout);
    }

  }

  public static final String EXTRA_ON_CHECKOUT = "ON_CHECKOUT";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    flow = new PasswordChangeDeeplinkHandler(this, savedInstanceState);
    // Only a start without saved state may push a first screen. After recreation, the restored
    // stack is kept as it is.
    handleIntent(savedInstanceState == null);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    flow.saveState(outState);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (loginSubscription != null) {
      loginSubscription.unsubscribe();
      loginSubscription = null;
    }
  }

  @Override
  protected final int getLayoutId() {
    // Tablet layout
    return DeviceConfig.isTablet(this) ? 2130968612 : super.getLayoutId();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent must come first so that handleIntent reads the new intent. Passing false means no
    // first screen is pushed.
    setIntent(intent);
    handleIntent(false);
  }

  @Override
  public final void onCreateAccount(AuthType provider, UserProfile data) {
    pushFragment(CreateUserAccountFragment.newInstance(provider, data, getIntent().getBooleanExtra(EXTRA_ON_CHECKOUT, false)));
  }

  @Override
  public final void onAccountReady() {
    finish();
  }

  @Override
  public final void onSignIn(String email) {
    pushFragment(SignInFragment.newInstance(email, getIntent().getBooleanExtra(EXTRA_ON_CHECKOUT, false)));
  }

  /**
   * The session is read back through getCurrent right after it is set, so every later step uses
   * the stored current session.
   */
  @Override
  public final void onLoggedIn(UserSession data, boolean isAccountCreated) {
    UserSession.setCurrent(data);
    UserSession userSession = UserSession.getCurrent();
    CriteoTracker.onLogin(userSession);
    UserAttributeTracker.updateUser(this, userSession);
    UserTagger.setUserIdTag(userSession);
    ButtonUserIdentifier.setUserIdentifier(this, userSession.customerId);
    DebugNotifier.logUserIdDebug(this, userSession.customerId);
    GaTrackerHolder.getInstance(this).setUserId(userSession.customerId);
    ChatHelper.clearVisitorInfo(this);
    AuthorizationCache.getInstance().clearCache();
    new GooglePayNonceStore();
    GooglePayNonceStore.clearNonce(this);
    PreferredLocations.clearPreferredLocation(this);

    Observable orderObservable;
    Order order = Order.getCurrent();
    // An empty order skips the reload and emits null at once. Otherwise the payment type is reset
    // and the order is fetched again through the checkout stream, with errors passed to
    // AuthorizationSessionConsumer and replaced through onErrorReturn.
    if (order.isItemsEmpty()) {
      orderObservable = Observable.just((Order) null);
    } else {
      order.payment.type = PaymentMethods2.PaymentType.NONE;
      AreaMatcher.matchCurrentArea();
      orderObservable = CheckoutManager.getInstance().orderStream(null).doOnError(new AuthorizationSessionConsumer(order)).onErrorReturn(NullResultSupplier.INSTANCE).map(AuthorizationTokenSupplier.INSTANCE);
    }
    // The work runs on the io scheduler. doOnSubscribe and doOnUnsubscribe bracket it, the second
    // calling ActivityNavigator.hide, and isAccountCreated is passed on to the result consumer.
    loginSubscription = orderObservable
        .subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.a())
        .doOnSubscribe(new AuthorizationNavigationAction(this))
        .doOnUnsubscribe(() -> ActivityNavigator.hide(this))
        .subscribe(new AccountCreatedResultConsumer(this, isAccountCreated), EmptyAction2.a());
  }

  public static final void clearPendingFlag(Order order) {
    order.cached = false;
  }

  /**
   * Emits a single null, then completes.
   */
  public static final Observable emptySingle() {
    return Observable.just((Object) null);
  }

  @Override
  public final void onForgotPassword(String email) {
    pushFragment(ForgotPasswordFragment.newInstance(0, email));
  }

  @Override
  public final void onPasswordChangeCode(String code) {
    // The code from the deeplink replaces the current screens: the stack is popped through
    // popBackStackTo, then the reset form is pushed with the code.
    super.popBackStackTo(null, 1, true);
    pushFragment(ResetPasswordFragment.newInstance(code));
  }

  @Override
  public final void onHashInvalid() {
    super.popBackStackTo(null, 1, true);
    // Restarts the forgot-password form with first argument 1 and no email, whereas
    // onForgotPassword passes 0 and the user's email.
    pushFragment(ForgotPasswordFragment.newInstance(1, null));
  }

  @Override
  public final void onEmailSubmitted(String email) {
    pushFragment(CheckEmailFragment.newInstance(email));
  }

  /**
   * Stops as soon as flow consumes the intent. On first launch, a screen is pushed only if the
   * stack is empty: the sign-in form when the auth error is NATIVE or SIGN_IN_DIRECTLY is set, and
   * the chooser otherwise. The auth error is cleared from the extras whether or not a screen was
   * pushed.
   */
  private void handleIntent(boolean firstLaunch) {
    if (flow.handleIntent(getIntent())) {
      return;
    }
    if (firstLaunch) {
      Bundle data = getIntent().getExtras();
      AuthType provider = AuthErrorFragment.getAuthError(data);
      if (getBackStackDepth() == 0) {
        boolean onCheckout = data.getBoolean(EXTRA_ON_CHECKOUT);
        Fragment nextScreen;
        if (AuthType.NATIVE.equals(provider) || data.getBoolean("SIGN_IN_DIRECTLY")) {
          nextScreen = SignInFragment.newInstance(null, onCheckout);
        } else {
          nextScreen = AuthorizationChooserFragment.newInstance(onCheckout);
        }
        // The extras, auth error included, are copied into the fragment's arguments before
        // clearAuthError runs. The chooser can therefore still read the error there and show its
        // dialog.
        nextScreen.getArguments().putAll(data);
        pushFragmentWithOptions(nextScreen, null, false);
        navigator.commit();
      }
      AuthErrorFragment.clearAuthError(data);
    }
  }

}
