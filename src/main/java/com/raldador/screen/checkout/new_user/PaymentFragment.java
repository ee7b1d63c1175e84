/*
 * Presents the checkout payment choices as tabs and swaps a child fragment into a container for
 * whichever payment is chosen. onCreate builds a composite provider from a Google Pay provider and
 * a native provider, plus a PaymentTabsState holding the payment list, the selected payment and
 * saved tab states keyed by payment type. onSaveInstanceState writes those states and the
 * selection back to the bundle under the same keys onCreate reads. A choice from a tab click or
 * onPaymentChosen goes through selectPayment, which applies it to the current order's payment,
 * replaces the tab fragment and emits it so isReady and isValid follow the new tab. onResume opens
 * subscriptions for voucher states, the Google Pay check and balance changes, and onPause clears
 * them.
 */
package com.raldador.screen.checkout.new_user;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldador.screen.checkout.new_user.payment_tabs.CashPaymentTabFragment;
import com.raldador.screen.checkout.new_user.payment_tabs.GooglePayPaymentTab;
import com.raldador.screen.checkout.new_user.payment_tabs.PaymentTabFragment;
import com.raldador.screen.checkout.payment.info.GooglePayPaymentInfo;
import com.raldador.screen.checkout.payment.info.NewCardPaymentInfo;
import com.raldador.screen.checkout.payment.info.PaymentInfo;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import rx.schedulers.Schedulers;

import unnamed.AccountBalancePaymentTabFragment;
import unnamed.CheckoutManager;
import unnamed.CompositePaymentProvider;
import unnamed.EmptyAction2;
import unnamed.GooglePayChecker;
import unnamed.GooglePayPaymentsProvider;
import unnamed.KeyboardHelper;
import unnamed.MainThreadScheduler;
import unnamed.MathUtils;
import unnamed.NativePaymentsProvider;
import unnamed.NewCardPaymentTabFragment;
import rx.Observable;
import unnamed.Order;
import unnamed.PayPalPaymentTabFragment;
import unnamed.PaymentActionConsumer;
import unnamed.PaymentChangedFunction;
import unnamed.PaymentCompleteConsumer;
import unnamed.PaymentKeyFunction;
import unnamed.PaymentMethods2;
import unnamed.PaymentPresenterContract;
import unnamed.PaymentProviderBase;
import unnamed.PaymentRefreshConsumer;
import unnamed.PaymentResultConsumer;
import unnamed.PaymentStateFunction;
import unnamed.PaymentSubmitter;
import unnamed.PaymentTabsState;
import unnamed.ActivityNavigator;
import unnamed.ResetPaymentAction;
import unnamed.ShowPaymentKeyboardAction;
import rx.functions.Action0;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import unnamed.UserSession;
import unnamed.ValidationState;
import unnamed.ValidatorGroup;
import unnamed.ViewUtils;
import unnamed.VoucherFragment;
import unnamed.VoucherTab;

public class PaymentFragment extends Fragment implements TabLayout.OnTabSelectedListener, PaymentPresenterContract, PaymentSubmitter.PaymentSelectionListener {
    /**
     * Order of getPaymentInfos defines tab positions: rebuildTabs adds one tab per entry in this
     * order and onTabSelected maps a tab position back with get(index).
     */
    public CompositePaymentProvider paymentOptions;
    @BindView(2131756193)
    TextView addVoucherButton;
    /**
     * Child fragment looked up in onViewCreated and shown or hidden by updateTabVisibility.
     */
    private Fragment tabContainerFragment;
    @BindView(2131756194)
    TextView inactiveVoucherTextView;
    /**
     * Restored from the bundle on recreation; on a fresh start it stays null until
     * selectDefaultPayment fills it.
     */
    public PaymentInfo selectedPayment;
    @BindView(2131756195)
    TextView orderVoucherTextView;
    @BindView(2131755856)
    TabLayout paymentTabsLayout;

    /**
     * Owns the child fragment manager, the payment list, the tab selection and the per-type saved
     * fragment states.
     */
    private PaymentTabsState tabAdapter;

    private Unbinder unbinder;

    /**
     * Created in onCreate, filled in onResume and cleared in onPause, so no subscription outlives
     * a pause.
     */
    private CompositeSubscription subscriptions;

    private PaymentPresenterContract.DismissListener listener;

    public static UserSession getConfig() {
        return UserSession.getCurrent();
    }

    public static Order getAppState() {
        return Order.getCurrent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement DismissListener; any other parent makes this cast
        // throw ClassCastException when attaching.
        listener = (PaymentPresenterContract.DismissListener) getParentFragment();
    }

    @Override
    public void onCreate(Bundle inState) {
        super.onCreate(inState);
        subscriptions = new CompositeSubscription();
        List<PaymentInfo> paymentInfos;
        PaymentInfo paymentInfo;
        // The builder's provider field is read directly as the built composite.
        paymentOptions = new CompositePaymentProvider.Builder().addProvider(new GooglePayPaymentsProvider(getContext(), UserSession.getCurrent(), Order.getCurrent(), GooglePayChecker.instance)).addProvider(new NativePaymentsProvider(getContext(), UserSession.getCurrent(), Order.getCurrent())).provider;
        paymentInfos = this.paymentOptions.getPaymentInfos();
        if (inState != null) {
            // Null when nothing was saved under the key, which leaves the selection for
            // selectDefaultPayment.
            paymentInfo = (PaymentInfo) inState.getParcelable("CURRENT_PAYMENT_KEY");
        } else {
            paymentInfo = null;
        }
        this.selectedPayment = paymentInfo;
        this.tabAdapter = new PaymentTabsState(getChildFragmentManager(), paymentInfos, this.selectedPayment);
        PaymentTabsState snapshotter = this.tabAdapter;
        // Each payment's saved tab state is read under its type's toString, the key
        // onSaveInstanceState writes; an absent key stores null for that type.
        if (inState != null) {
            PaymentMethods2.PaymentType paymentType;
            for (PaymentInfo pi : snapshotter.payments) {
                paymentType = pi.paymentType;
                snapshotter.savedStates.put(paymentType, inState.getParcelable(paymentType.toString()));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching; ButterKnife fills the @BindView fields and the unbinder is
        // kept for onDestroyView.
        View view = inflater.inflate(2130968772, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the view to exist, so it runs here rather than in onCreate.
        this.tabContainerFragment = getChildFragmentManager().findFragmentById(2131755662);
    }

    @Override
    public void onResume() {
        super.onResume();
        // States still fetching are dropped, so only a finished fetch refreshes this view.
        Subscription voucherSubscription = VoucherFragment.find(getActivity()).voucherStates.filter(state -> {
            return !state.isFetching();
        }).observeOn(MainThreadScheduler.instance()).subscribe(new PaymentRefreshConsumer(this), EmptyAction2.instance());
        this.subscriptions.add(voucherSubscription);
        updateVouchers();
        updateTabVisibility();
        // The same action runs in both branches below, directly when Google Pay is not pending, or
        // as the success and error handler of the availability check.
        Action0 paymentComplete = new ResetPaymentAction(this);
        GooglePayChecker checker = GooglePayChecker.instance;
        if (GooglePayPaymentsProvider.isGooglePayPending(Order.getCurrent(), checker)) {
            // The check runs on a new thread and delivers on the main thread;
            // ActivityNavigator.hide runs on unsubscribe, which includes onPause clearing the
            // subscriptions.
            Subscription googlePaySubscription = checker.isPayAvailable().subscribeOn(Schedulers.newThread()).observeOn(MainThreadScheduler.instance()).doOnSubscribe(new ShowPaymentKeyboardAction(this)).doOnUnsubscribe(() -> ActivityNavigator.hide(this))
                    .subscribe(new PaymentCompleteConsumer(this, paymentComplete), new PaymentActionConsumer(paymentComplete));
            this.subscriptions.add(googlePaySubscription);
        } else {
            paymentComplete.call();
        }
        // Pairs each balance check with the one before it and reacts only when they differ
        Subscription balanceSubscription = Observable.concat(Observable.just(Boolean.valueOf(PaymentProviderBase.isBalanceSufficient(Order.getCurrent(), UserSession.getCurrent()))), CheckoutManager.getInstance().events.filter(event -> {
            return event.isType(1);
        }).map(new PaymentStateFunction(this))).buffer(2, 1).filter(list -> {
            return ((List) list).size() == 2 && ((List) list).get(0) != ((List) list).get(1);
        }).map(new PaymentChangedFunction(this)).observeOn(MainThreadScheduler.instance()).subscribe(new PaymentResultConsumer(this), EmptyAction2.instance());
        this.subscriptions.add(balanceSubscription);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes each tab state under its payment type's name, matching the keys onCreate reads
        // back.
        for (Map.Entry<PaymentMethods2.PaymentType, Fragment.SavedState> state : this.tabAdapter.savedStates.entrySet()) {
            outState.putParcelable(state.getKey().toString(), state.getValue());
        }
        outState.putParcelable("CURRENT_PAYMENT_KEY", this.selectedPayment);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // clear unsubscribes everything but keeps the composite usable, so the next onResume can
        // add to it again.
        this.subscriptions.clear();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Done before unbind, which nulls the tab layout field.
        this.paymentTabsLayout.removeOnTabSelectedListener(this);
        this.unbinder.unbind();
        this.unbinder = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        this.subscriptions = null;
        super.onDestroy();
    }

    public final void rebuildTabs() {
        int defaultIcon;
        TabLayout.Tab tab;
        this.paymentTabsLayout.removeAllTabs();
        // The listener is off while tabs are re-added, so selecting a tab inside addTab does not
        // run onTabSelected and re-process checkout.
        this.paymentTabsLayout.removeOnTabSelectedListener(this);
        for (PaymentInfo info : this.paymentOptions.getPaymentInfos()) {
            // Stays -1 for any payment type the switch does not list.
            defaultIcon = -1;
            tab = this.paymentTabsLayout.newTab();
            tab.setText(info.getTitle());
            switch (info.paymentType) {
                case CASH:
                    defaultIcon = 2130837888;
                    break;
                case ACCOUNT_BALANCE:
                    defaultIcon = 2130837887;
                    break;
                case ONLINE:
                    defaultIcon = 2130837889;
                    break;
                case PAY_PAL:
                    defaultIcon = 2130837890;
                    break;
                case GOOGLE_PAY:
                    defaultIcon = 2130837891;
                    break;
            }
            tab.setIcon(defaultIcon);
            // Marks the tab whose type matches the current selection as selected; selectedPayment
            // has to be set first, which is why retry runs selectDefaultPayment before this.
            this.paymentTabsLayout.addTab(tab, Objects.equals(info.paymentType, this.selectedPayment.paymentType));
        }
        this.paymentTabsLayout.addOnTabSelectedListener(this);
    }

    public final void updateVouchers() {
        // Sets all three voucher views visible on every call.
        ViewUtils.setVisible(true, this.addVoucherButton, this.inactiveVoucherTextView, this.orderVoucherTextView);
    }

    private void updateTabVisibility() {
        PaymentMethods2 paymentInfo = Order.getCurrent().payment;
        FragmentTransaction tabsTransaction = getChildFragmentManager().beginTransaction();
        // The container is shown only when all three hold: a nonzero account balance, a balance
        // too small for the order, and no cash support; a balance of 0 always hides it.
        if (MathUtils.toFloat(UserSession.getCurrent().account.balance) != 0.0F && !PaymentProviderBase.isBalanceSufficient(Order.getCurrent(), UserSession.getCurrent()) && !paymentInfo.supports(PaymentMethods2.PaymentType.CASH)) {
            tabsTransaction.show(this.tabContainerFragment);
        } else {
            tabsTransaction.hide(this.tabContainerFragment);
        }
        tabsTransaction.commit();
    }

    public final void selectDefaultPayment() {
        // Records whether this is the first selection, before the fallbacks below fill it.
        boolean isInit = this.selectedPayment == null;
        if (this.selectedPayment == null) {
            this.selectedPayment = this.paymentOptions.getSelectedPayment();
        }
        if (this.selectedPayment == null) {
            // Falls back to the first provider entry, so the payment list must not be empty when
            // neither a saved nor a provider selection exists.
            this.selectedPayment = (PaymentInfo) this.paymentOptions.getPaymentInfos().get(0);
        }
        if (this.selectedPayment != null) {
            selectPayment(this.selectedPayment);
            if (isInit) {
                // Checkout is processed only for the first selection, not when an existing one is
                // reapplied.
                CheckoutManager.getInstance().process((Object) null);
            }
        }
    }

    private void selectPayment(PaymentInfo payment) {
        // The order's payment is updated on every call, even when the payment is unchanged.
        payment.applyTo(Order.getCurrent().payment);
        PaymentTabsState adapter = this.tabAdapter;
        // Reselecting the same payment skips the fragment swap but still refreshes selection,
        // vouchers and visibility below.
        if (!Objects.equals(adapter.selectedPayment, payment)) {
            // Saves the state of the outgoing tab before swapping in the new one
            Fragment current = adapter.getCurrentFragment();
            if (adapter.selectedPayment != null && current != null) {
                adapter.savedStates.put(adapter.selectedPayment.paymentType, adapter.fragmentManager.saveFragmentInstanceState(current));
            }
            PaymentMethods2.PaymentType paymentType = payment.paymentType;
            Fragment fragment;
            // ONLINE needs a NewCardPaymentInfo passed under PAYMENT_INFO_KEY; the other listed
            // types use their factory, and any remaining type gets a plain PaymentTabFragment.
            if (PaymentMethods2.PaymentType.ONLINE.equals(paymentType)) {
                NewCardPaymentInfo newCardInfo = (NewCardPaymentInfo) payment;
                NewCardPaymentTabFragment newCardFragment = new NewCardPaymentTabFragment();
                fragment = newCardFragment;
                Bundle arguments = new Bundle();
                arguments.putParcelable("PAYMENT_INFO_KEY", newCardInfo);
                newCardFragment.setArguments(arguments);
            } else if (PaymentMethods2.PaymentType.GOOGLE_PAY.equals(paymentType)) {
                fragment = GooglePayPaymentTab.newInstance((GooglePayPaymentInfo) payment);
            } else if (PaymentMethods2.PaymentType.PAY_PAL.equals(paymentType)) {
                fragment = PayPalPaymentTabFragment.newInstance(payment);
            } else if (PaymentMethods2.PaymentType.ACCOUNT_BALANCE.equals(paymentType)) {
                fragment = AccountBalancePaymentTabFragment.newInstance(payment);
            } else if (PaymentMethods2.PaymentType.CASH.equals(paymentType)) {
                fragment = CashPaymentTabFragment.newInstance(payment);
            } else {
                fragment = PaymentTabFragment.newInstance(payment);
            }
            Fragment.SavedState initialState = adapter.savedStates.get(payment.paymentType);
            // Android accepts an initial saved state only before the fragment is added, so it is
            // set ahead of the transaction.
            if (initialState != null) {
                fragment.setInitialSavedState(initialState);
            }
            FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();
            transaction.setCustomAnimations(2131034136, 2131034137);
            transaction.replace(adapter.containerId, fragment).commit();
            // Emitting the new fragment makes isValid and isReady switch to its validation
            // stream.
            adapter.fragmentSubject.onNext(fragment);
            // The adapter's selection changes only after the swap, so the state save above always
            // used the outgoing payment's type.
            adapter.selectedPayment = payment;
        }
        this.selectedPayment = payment;
        updateVouchers();
        updateTabVisibility();
    }

    @OnClick
    void onAddVoucherClick() {
        // Opens voucher entry with an empty starting input.
        VoucherFragment.find(getActivity()).showVoucherInput("");
    }

    @Override
    public final Observable<Void> observeCompletion() {
        VoucherFragment voucherFragment = VoucherFragment.find(getActivity());
        // When the prompt applies, completion waits for the voucher fetch mapped by
        // PaymentKeyFunction; otherwise a single null is emitted at once.
        if (VoucherFragment.shouldShowVoucherPrompt(getContext())) {
            return voucherFragment.fetchVoucher().map(PaymentKeyFunction.INSTANCE);
        }
        return Observable.just(null);
    }

    public static final Observable emptyResult() {
        return Observable.just(null);
    }

    public static final Void emptyVoid() {
        return null;
    }

    @Override
    public final Observable<Boolean> isReady() {
        // switchMap drops the previous tab's stream on every swap. A null fragment, or one that is
        // not a VoucherTab, reports true. Null validation states are skipped.
        return this.tabAdapter.getFragmentObservable().switchMap(fragment -> fragment != null && fragment instanceof VoucherTab ? ValidationState.of(((VoucherTab) fragment).observeValidators()).filter(state -> {
            return state != null;
        }).map(ValidationState::isReady) : Observable.just(Boolean.valueOf(true)));
    }

    @Override
    public final Observable<Boolean> isValid() {
        // Same switching as isReady. A tab without validation counts as valid.
        return this.tabAdapter.getFragmentObservable().switchMap(fragment -> fragment != null && fragment instanceof VoucherTab ? ValidationState.of(((VoucherTab) fragment).observeValidators()).filter(state -> {
            return state != null;
        }).map(ValidationState::isValid) : Observable.just(Boolean.valueOf(true)));
    }

    @Override
    public final void retry() {
        // Selection is set first because rebuildTabs compares every tab with selectedPayment.
        selectDefaultPayment();
        rebuildTabs();
    }

    @Override
    public final void reset() {
        // The current tab must implement PaymentSubmitter or the cast throws; with no current tab
        // nothing is submitted.
        PaymentSubmitter current = (PaymentSubmitter) this.tabAdapter.getCurrentFragment();
        if (current != null) {
            current.submit();
        }
    }

    @Override
    public final void onPaymentChosen(PaymentInfo payment, boolean shouldDismiss) {
        selectPayment(payment);
        if (shouldDismiss) {
            // The parent is told only after the selection has been applied.
            this.listener.onDismissed();
        }
    }

    public static final void runAction(Action0 action) {
        action.call();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions follow getPaymentInfos order, the order rebuildTabs added the tabs in.
        int index = tab.getPosition();
        // Keyboard and focus are cleared before the swap so no field in the outgoing tab keeps
        // focus.
        KeyboardHelper.hide(getView());
        View focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            focusedView.clearFocus();
        }
        selectPayment((PaymentInfo) this.paymentOptions.getPaymentInfos().get(index));
        // Validated once the choice is on the order, so the server's answer keeps it.
        CheckoutManager.getInstance().process((Object) null);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
