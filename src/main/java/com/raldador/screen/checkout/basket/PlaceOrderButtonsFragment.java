/*
 * Fragment that shows the order's submit controls: a plain submit button, a PayPal submit button
 * and a Google Pay button. It decides which control is visible, what it says and which action
 * object a click runs. On resume one stream hands an immediate value, plus every checkout event
 * where isType(1) or isType(2) holds, to SubmitStateAction on the main thread. A second stream
 * combines the canSubmit holder with the manager's validating state and passes the result to
 * SubmitEnabledAction. Google Pay clicks go to the parent fragment's listener.
 */
package com.raldador.screen.checkout.basket;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.TintableRelativeLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldador.R;
import com.raldador.screen.debug.DebugActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.AccountBalanceAction;
import unnamed.CheckoutManager;
import rx.subscriptions.CompositeSubscription;
import unnamed.CurrencyFormatter;
import unnamed.DataStore;
import unnamed.DeliveryAction;
import unnamed.DiscountAction;
import unnamed.EmptyAction2;
import unnamed.GooglePayNonceStore;
import unnamed.MainThreadScheduler;
import unnamed.MathUtils;
import rx.Observable;
import unnamed.OnlineCardAction;
import unnamed.OnlinePaymentAction;
import unnamed.OnlineSavedCardAction;
import unnamed.Order;
import unnamed.PayPalAccountAction;
import unnamed.PayPalAction;
import unnamed.PaymentMethods2;
import unnamed.PlaceOrderAction;
import unnamed.PlaceOrderButtons;
import unnamed.ResultCode;
import unnamed.ResultHolder;
import unnamed.NullResultSupplier;
import unnamed.ReviewAction;
import unnamed.RestaurantClosedAction;
import unnamed.ServiceType;
import unnamed.StatusAction;
import rx.Subscription;
import unnamed.SubmitEnabledAction;
import unnamed.SubmitStateAction;
import unnamed.TapClickHandler;
import unnamed.UserSession;
import unnamed.VoucherAction;
import unnamed.ViewTapClickListener;

public class PlaceOrderButtonsFragment extends Fragment implements PlaceOrderButtons {

    private Unbinder unbinder;

    @BindView(R.id.placeOrderButton)
    public TintableRelativeLayout submitButton;
    @BindView(R.id.placeOrderPayPalButton)
    public TintableRelativeLayout payPalSubmitButton;
    @BindView(R.id.orderButtonText)
    TextView submitButtonText;
    @BindViews({R.id.placeOrderAmountText, R.id.placeOrderPayPalAmountText})
    List<TextView> submitButtonsAmountText;

    @BindView(R.id.googlePayButton)
    public RelativeLayout googlePayButton;

    /**
     * Set in onAttach from the parent fragment, which must implement PlaceOrderListener or the
     * cast throws ClassCastException.
     */
    public PlaceOrderButtons.PlaceOrderListener callback;

    /**
     * Whether the form allows submitting: created as true in onCreate, changed through
     * setCanSubmit, and combined in onResume with the validating state.
     */
    private ResultHolder<Boolean> canSubmit;

    /**
     * Holds the two subscriptions made in onResume; onPause clears it, so each resume starts with
     * a fresh pair.
     */
    private CompositeSubscription resumeSubscriptions;
    /**
     * Holds the tap listener subscription from onViewCreated; onDestroyView clears it before the
     * views are unbound.
     */
    private CompositeSubscription viewSubscriptions;

    public static PlaceOrderButtonsFragment newInstance(boolean finalStep) {
        PlaceOrderButtonsFragment fragment = new PlaceOrderButtonsFragment();
        Bundle args = new Bundle();
        // Kept in the arguments Bundle so isFinalStep still reads it after the fragment is
        // recreated; a missing key reads as false.
        args.putBoolean("FINAL_STEP", finalStep);
        fragment.setArguments(args);
        return fragment;
    }

    public static Order getOrderState() {
        return Order.getCurrent();
    }

    private boolean isFinalStep() {
        return getArguments().getBoolean("FINAL_STEP", false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (PlaceOrderButtons.PlaceOrderListener) getParentFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        resumeSubscriptions = new CompositeSubscription();
        canSubmit = ResultHolder.of(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(2130968774, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        viewSubscriptions = new CompositeSubscription();
        Subscription subscription = new ViewTapClickListener(Arrays.asList(new View[]{submitButton, payPalSubmitButton, googlePayButton}))
            .setClickListener(new TapClickHandler(this));
        viewSubscriptions.add(subscription);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Instance retention is turned off here and turned on again in onStop, so it is only
        // requested while the fragment is stopped.
        setRetainInstance(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Emits a single null at once, so SubmitStateAction runs on resume before any checkout
        // event arrives.
        Observable<Object> contexts = Observable.just((Object) null);
        Observable<Object> updates = CheckoutManager.getInstance().events
                .filter(state -> state.isType(1) || state.isType(2))
                .map(NullResultSupplier.INSTANCE);
        Subscription updateSubscription = Observable.merge(contexts, updates)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new SubmitStateAction(this), EmptyAction2.empty());
        resumeSubscriptions.add(updateSubscription);
        CheckoutManager manager = CheckoutManager.getInstance();
        // Starts with the manager's current validating value, then maps every event to whether it
        // is of type 0.
        Observable<Boolean> pendingLoaded = Observable.merge(
                Observable.just(manager.validating),
                manager.events.map(state -> state.isType(0))
        );
        // combineLatest emits only once both sources have a value, and then again on each change
        // of either one. The result is true only when the form is valid and nothing is validating;
        // for example, valid true with validating true gives false.
        Subscription enabledSubscription = Observable.combineLatest(canSubmit, pendingLoaded, (isValidForm, isValidating) -> isValidForm && !isValidating)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new SubmitEnabledAction(this), EmptyAction2.empty());
        resumeSubscriptions.add(enabledSubscription);
    }

    @Override
    public void onPause() {
        // Clearing unsubscribes both resume streams but keeps the composite usable for the next
        // onResume.
        resumeSubscriptions.clear();
        super.onPause();
    }

    @Override
    public void onStop() {
        setRetainInstance(true);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        viewSubscriptions.clear();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        resumeSubscriptions = null;
        canSubmit = null;
        super.onDestroy();
    }

    /**
     * Puts the same listener on the plain and PayPal submit buttons, replacing whatever they had
     * before. The Google Pay button keeps its own click binding.
     */
    private void setSubmitClickListener(View.OnClickListener listener) {
        ButterKnife.apply(Arrays.asList(new TintableRelativeLayout[]{submitButton, payPalSubmitButton}), clickListenerSetter, listener);
    }

    public static final Object nullValue() {
        return null;
    }

    /**
     * Outside the final step the session is checked in order: auth type 3 gives status 1, and any
     * type other than 4 gives status 2. An incomplete profile gives status 3. Only a fully
     * authorised user for whom DebugActivity.isNotReturningUser is false reaches the order checks;
     * everyone else gets status 4. Because updateExtraActions runs after the button setup, any
     * listener it picks replaces the one set just before.
     */
    @Override
    public final void updateSubmitState() {
        if (!isFinalStep()) {
            if (3 == UserSession.getCurrent().getAuthType()) {
                showStatus(1);
                updateExtraActions(false);
            } else if (4 != UserSession.getCurrent().getAuthType()) {
                showStatus(2);
                updateExtraActions(false);
            } else if (!UserSession.getCurrent().account.isProfileComplete()) {
                showStatus(3);
            } else if (DataStore.isFullAuthorised(UserSession.getCurrent(), Order.getCurrent()) && !DebugActivity.isNotReturningUser(getContext())) {
                if (!DataStore.isReadyToOrder(Order.getCurrent())) {
                    submitButtonText.setText(2131296528);
                    setButtonMode(2);
                    setSubmitClickListener(new PlaceOrderAction(this));
                } else if (Order.getCurrent().payment.isAuthorised() && (!Order.getCurrent().payment.isPending() || Order.getCurrent().payment.isReadyToSubmit())) {
                    updatePaymentButtons();
                    updateExtraActions(true);
                } else {
                    submitButtonText.setText(2131296536);
                    setButtonMode(2);
                    setSubmitClickListener(new ReviewAction(this));
                }
            } else {
                showStatus(4);
                updateExtraActions(false);
            }
        } else {
            updatePaymentButtons();
            updateExtraActions(true);
        }
    }

    @Override
    public final void setCanSubmit(boolean canSubmit) {
        // Updates the holder that onResume combines with the validating state; after onDestroy the
        // holder is null.
        this.canSubmit.set(canSubmit);
    }

    @Override
    public final void performSubmit() {
        // Clicks the plain submit button in code, so whichever listener the last state update
        // installed there runs.
        submitButton.performClick();
    }

    /**
     * Every status mode uses the same text and the amount-showing layout; only the selectMode
     * given to StatusAction differs.
     */
    private void showStatus(int selectMode) {
        submitButtonText.setText(2131296666);
        updateAmountText();
        setButtonMode(0);
        setSubmitClickListener(new StatusAction(this, selectMode));
    }

    private void updatePaymentButtons() {
        PaymentMethods2 payment = Order.getCurrent().payment;
        PaymentMethods2.PaymentType payType = payment.type;

        GooglePayNonceStore nonceStore = new GooglePayNonceStore();
        // Google Pay with no stored nonce only switches to the Google Pay button; the label,
        // amount and submit listener stay as they were.
        if (PaymentMethods2.PaymentType.GOOGLE_PAY.equals(payType) && nonceStore.loadNonce(getContext()) == null) {
            setButtonMode(1);
        } else {
            submitButtonText.setText(2131296660);
            if (PaymentMethods2.PaymentType.ACCOUNT_BALANCE.equals(payType)) {
                submitButtonText.setText(2131296988);
            }
            updateAmountText();
            setButtonMode(0);
            // The first matching condition picks the listener. If none matches and the payment is
            // not authorised, the previous listener stays. For example, ONLINE with a saved card
            // outside the final step falls through to the card-detail checks.
            if (PaymentMethods2.PaymentType.ONLINE.equals(payType) && payment.hasSavedCard() && isFinalStep()) {
                setSubmitClickListener(new OnlinePaymentAction(this));
            } else if (PaymentMethods2.PaymentType.ONLINE.equals(payType) && payment.needsCardDetails() && !payment.hasCardNumber()) {
                setSubmitClickListener(new OnlineSavedCardAction(this));
            } else if (PaymentMethods2.PaymentType.ONLINE.equals(payType) && !payment.needsCardDetails() && Order.getCurrent().isVerifiedCollection()) {
                setSubmitClickListener(new OnlineCardAction(this));
            } else if (PaymentMethods2.PaymentType.PAY_PAL.equals(payType) && payment.isPayPalConnected() && isFinalStep()) {
                setSubmitClickListener(new PayPalAction(this));
                // PayPal in the final step switches to the PayPal button after mode 0 was set
                // above, so this mode is the one that holds.
                setButtonMode(3);
            } else if (PaymentMethods2.PaymentType.PAY_PAL.equals(payType) && Order.getCurrent().isVerifiedCollection()) {
                setSubmitClickListener(new PayPalAccountAction(this));
            } else if (payment.isAuthorised()) {
                setSubmitClickListener(new AccountBalanceAction(this));
            }
        }
    }

    /**
     * Checks run in priority order: restaurant closed, then a delivery order below minimum, then
     * changed discounts. A voucher result comes last, and only when voucherFallback is true and a
     * result exists. If nothing matches, the listener set earlier is kept.
     */
    private void updateExtraActions(boolean voucherFallback) {
        if (Order.getCurrent().restaurant.isClosed()) {
            setSubmitClickListener(new RestaurantClosedAction(this));
        } else if (ServiceType.DELIVERY.equals(Order.getCurrent().orderType.fulfilment) && Order.getCurrent().isBelowMinimum()) {
            setSubmitClickListener(new DeliveryAction(this));
        } else if (Order.getCurrent().discounts.changed) {
            setSubmitClickListener(new DiscountAction(this));
        } else if (voucherFallback) {
            ResultCode result = DataStore.getResult(Order.getCurrent(), "voucher_code");
            if (result != null) {
                setSubmitClickListener(new VoucherAction(this, result));
            }
        }
    }

    private void updateAmountText() {
        float subtotal = Order.getCurrent().getItemsTotal();
        float currencyThreshold = MathUtils.roundAmount(UserSession.getCurrent().account.balance);
        float total = DataStore.computeTotal(Order.getCurrent().payment, subtotal, currencyThreshold);
        // Locale.UK fixes the decimal point, so a total of 12.5 becomes "12.50" before currency
        // formatting. A total of 0 or less sets both labels to null text.
        String summary = total > 0 ?
                CurrencyFormatter.formatCurrencyString(String.format(Locale.UK, "%.2f", total))
                : null;
        ButterKnife.apply(submitButtonsAmountText, textSetter, summary);
    }

    // Modes: 0 submit with amount, 1 Google Pay, 2 submit without amount, 3 PayPal submit
    private void setButtonMode(int mode) {
        // Mode 1 leaves the amount labels and text gravity untouched, and mode 3 keeps whatever
        // gravity the previous mode set. Any other mode number changes nothing.
        if (2 == mode) {
            googlePayButton.setVisibility(View.GONE);
            payPalSubmitButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            ButterKnife.apply(submitButtonsAmountText, visibilitySetter, false);
            submitButtonText.setGravity(Gravity.CENTER);
        } else if (mode == 0) {
            googlePayButton.setVisibility(View.GONE);
            payPalSubmitButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            ButterKnife.apply(submitButtonsAmountText, visibilitySetter, true);
            submitButtonText.setGravity(Gravity.LEFT);
        } else if (1 == mode){
            googlePayButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            payPalSubmitButton.setVisibility(View.GONE);
        } else if(3 == mode) {
            googlePayButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
            payPalSubmitButton.setVisibility(View.VISIBLE);
            ButterKnife.apply(submitButtonsAmountText, visibilitySetter, true);
        }
    }

    /**
     * Sets enabled and clickable together, so a disabled view also ignores clicks.
     */
    public static final ButterKnife.Setter<View, Boolean> enabledSetter = (view, value, index) -> {
        view.setEnabled(value);
        view.setClickable(value);
    };

    static final ButterKnife.Setter<TextView, CharSequence> textSetter = (view, value, index) -> {
        view.setText(value);
    };
    /**
     * false hides with GONE, so a hidden label takes no space in the layout.
     */
    static final ButterKnife.Setter<View, Boolean> visibilitySetter = (view, value, index) -> {
        view.setVisibility(value ? View.VISIBLE : View.GONE);
    };
    static final ButterKnife.Setter<View, View.OnClickListener> clickListenerSetter = (view, value, index) -> {
        view.setOnClickListener(value);
    };

    @OnClick(R.id.googlePayButton)
    void onGooglePayBtnClick() {
        // Forwards action code 11 to the parent listener, which onAttach must already have set.
        callback.onSubmitAction(11);
    }

}
