/*
 * Shows the address a password-reset link was sent to and lets the user ask for the link again.
 * The resend is a cached Observable kept in resendRequest, so a resend still held at pause is
 * re-subscribed in onResume and replays its outcome rather than calling the API again. All
 * subscriptions share one CompositeSubscription, which is cleared on pause and dropped on destroy.
 * Any showing snackbar is dismissed on pause as well.
 */
package com.raldador.screen.reset_password;

import com.raldador.R;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldador.screen.appbar.AppBar;

import rx.schedulers.Schedulers;

import unnamed.BaseFragment;
import rx.subscriptions.CompositeSubscription;
import unnamed.DisableResendAction;
import unnamed.EnableResendAction;
import unnamed.ClearResendTaskAction;
import unnamed.MainThreadScheduler;
import rx.Observable;
import unnamed.PasswordResendLinkTracker;
import unnamed.PasswordResetApi;
import unnamed.ResendErrorCallback;
import unnamed.ResendSnackbarCallback;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import unnamed.AppBarConfig;
import rx.Subscription;

public class CheckEmailFragment extends BaseFragment {

    /**
     * Holds the latest resend source that subscribeResend received. While non-null, onResume
     * re-subscribes to it.
     */
    public Observable<Void> resendRequest;
    public Snackbar snackbar;

    private String email;
    /**
     * onPause calls clear, which unsubscribes the members but leaves the composite usable for the
     * next resume. onDestroy sets it to null.
     */
    private CompositeSubscription subscriptions;

    private Unbinder unbinder;
    @BindView(R.id.resend_link)
    public AppCompatButton resendButton;
    @BindView(R.id.scroll_view)
    public ScrollView scrollView;
    @BindView(R.id.email_text)
    TextView sentEmailTextView;

    public static CheckEmailFragment newInstance(String email) {
        CheckEmailFragment fragment = new CheckEmailFragment();
        Bundle args = new Bundle();
        args.putString("SENT_ON_EMAIL", email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The address comes from the arguments written by newInstance, so the fragment must be
        // created through that method.
        email = getArguments().getString("SENT_ON_EMAIL");
        subscriptions = new CompositeSubscription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppBarConfig config = AppBarConfig.builder(getContext())
                .setTitleRes(2131296635)
                .config;
        AppBar.setConfig(this, config);
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(2130968737, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Puts the address into the formatted confirmation message.
        sentEmailTextView.setText(getString(2131296637, email));
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenTracker.logScreen(getContext(), ScreenName.CHECK_YOUR_EMAIL);
        // Re-attaches to a resend that was still held when the fragment paused.
        if (resendRequest != null) {
            subscribeResend(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing here keeps resend callbacks away from the views while paused.
        // resendRequest itself is kept for onResume.
        subscriptions.clear();
        dismissSnackbar();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        subscriptions = null;
        super.onDestroy();
    }

    /**
     * Resend password reset link to the same email address
     */
    @OnClick
    void onResendLinkClick() {
        PasswordResendLinkTracker.track(getContext());
        // Each click builds a new cached request, which subscribeResend stores in place of any
        // earlier one.
        Observable<Void> requestSource = createResendRequest();
        subscribeResend(requestSource);
    }

    /**
     * A non-null source replaces resendRequest first, and a null source re-subscribes to the
     * stored one, which is what onResume does. If both are null nothing happens. Resend is
     * disabled at subscribe and enabled at terminate before the callback runs;
     * ClearResendTaskAction runs after the callback.
     */
    public final void subscribeResend(Observable<Void> optionalSource) {
        if (optionalSource != null) {
            resendRequest = optionalSource;
        }
        if (resendRequest != null) {
            // observeOn is placed before the side-effect actions, so the terminate actions and
            // both callbacks run on the main thread. doOnSubscribe runs on the subscribing thread,
            // which is the main thread on the click and resume paths.
            Subscription subscription = resendRequest
                    .observeOn(MainThreadScheduler.instance())
                    .doOnSubscribe(new DisableResendAction(this))
                    .doOnTerminate(new EnableResendAction(this))
                    .doAfterTerminate(new ClearResendTaskAction(this))
                    .subscribe(new ResendSnackbarCallback(this), new ResendErrorCallback(this));
            subscriptions.add(subscription);
        }
    }

    public final Observable<Void> createResendRequest() {
        // subscribeOn moves the API call onto the IO scheduler. cache lets every later subscriber
        // share that single call and its outcome.
        return PasswordResetApi.requestPasswordReset(email).subscribeOn(Schedulers.io()).cache();
    }

    public final void dismissSnackbar() {
        // isShown skips a snackbar that is already gone.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }
}
