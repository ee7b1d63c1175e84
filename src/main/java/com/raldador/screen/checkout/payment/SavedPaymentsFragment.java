/*
 * Shows the payment choices from two providers, Google Pay first and saved payments second, in one
 * list with an add-payment footer, and hands the chosen entry to the host activity when the
 * update-order button is clicked. onCreate restores the selection and the pending row from saved
 * state. onViewCreated builds the providers, adapters and decorations. onStart maps the stored
 * selection onto the freshly built list. onResume registers for nonce callbacks and, when needed,
 * reloads payment availability in the background. onPause undoes that registration and cancels the
 * subscriptions.
 */
package com.raldador.screen.checkout.payment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braintreepayments.api.models.GooglePaymentCardNonce;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.raldador.R;
import com.raldador.common_ui.adapter.MergerAdapter;
import com.raldador.common_ui.decoration.DividerDecoration;
import com.raldador.common_ui.decoration.SpaceDecoration;
import com.raldador.screen.appbar.AppBar;
import com.raldador.screen.checkout.payment.info.GooglePayPaymentInfo;
import com.raldador.screen.checkout.payment.info.PaymentInfo;
import com.raldador.util.SafeLinearLayoutManager;

import java.util.Arrays;
import java.util.List;

import rx.schedulers.Schedulers;

import unnamed.AppBarConfig;
import unnamed.BaseFragment;
import unnamed.CompositePaymentProvider;
import rx.subscriptions.CompositeSubscription;
import unnamed.EmptyAction2;
import unnamed.GooglePayChecker;
import unnamed.GooglePayNonceStore;
import unnamed.GooglePayPaymentsProvider;
import unnamed.MainThreadScheduler;
import rx.Observable;
import unnamed.OrderButtonStateHandler;
import unnamed.Order;
import unnamed.PaymentMethodFragment;
import unnamed.PaymentMethods2;
import unnamed.PaymentSelectionCallback;
import unnamed.ActivityNavigator;
import unnamed.Restaurant;
import unnamed.SavedPaymentsActivityCallback;
import unnamed.SavedPaymentsAddClickListener;
import unnamed.SavedPaymentsClickHandler;
import unnamed.SavedPaymentsProvider;
import unnamed.SavedPaymentsRefreshHandler;
import unnamed.SavedPaymentsSelectionHandler;
import unnamed.SavedPaymentsSupplier;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import unnamed.SelectionBinder;
import rx.Subscription;
import unnamed.UserSession;

public class SavedPaymentsFragment extends BaseFragment implements PaymentMethodFragment.NonceListener {


    /**
     * Always returns null.
     */
    public static final Object emptyKey() {
        return null;
    }

    public static SavedPaymentsFragment newInstance() {
        return new SavedPaymentsFragment();
    }

    @BindView(R.id.payment_list_recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.button_update_order)
    public View updateOrderButton;

    /**
     * Set in onAttach from the host context and used only when the update-order button is clicked.
     */
    public PaymentSelectionListener listener;

    /**
     * Rebuilt each time the view is created; selectSavedPayment derives list positions from the
     * order of its providers.
     */
    public CompositePaymentProvider paymentList;

    /**
     * Kept across recreation through the saved-state bundle, so it may hold an instance that is
     * not in the current list until selectSavedPayment swaps in the matching entry.
     */
    public PaymentInfo selectedPayment;

    public PaymentsAdapter adapter;

    /**
     * Index of the row waiting for a nonce; onNonceCreated reads it and resets it to null, and it
     * is saved with the instance state.
     */
    public Integer changedPosition;

    private Unbinder unbinder;
    private CompositeSubscription subscriptions;

    private View footerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement PaymentSelectionListener, otherwise this cast throws
        // ClassCastException.
        this.listener = (PaymentSelectionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PaymentMethodFragment.attachTo(this);

        // The keys match those written in onSaveInstanceState; a missing key leaves the field
        // null, which later code treats as nothing selected or nothing pending.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("SELECTED_PAYMENT_KEY"))
                this.selectedPayment = ((PaymentInfo) savedInstanceState.getParcelable("SELECTED_PAYMENT_KEY"));
            if (savedInstanceState.containsKey("CHANGED_POSITION_KEY")) {
                this.changedPosition = Integer.valueOf(savedInstanceState.getInt("CHANGED_POSITION_KEY"));
            }
        }
        // One container per fragment instance; onPause clears it, which in RxJava 1 unsubscribes
        // the members but leaves the container reusable for the next onResume.
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppBar.setConfig(this, AppBarConfig.builder(getContext())
                .setTitleRes(2131297096).config);
        View view = inflater.inflate(2130968780, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GooglePayChecker googlePayChecker = GooglePayChecker.instance;
        // Provider order matters: the combined list holds the Google Pay entries before the saved
        // ones, and selectSavedPayment adds up earlier providers' list sizes in this same order.
        CompositePaymentProvider.Builder builder = new CompositePaymentProvider.Builder()
                .addProvider(new GooglePayPaymentsProvider(getContext(), UserSession.getCurrent(),Order.getCurrent(),googlePayChecker))
                .addProvider(new SavedPaymentsProvider(getContext(), Order.getCurrent(), UserSession.getCurrent()));
        paymentList = builder.provider;

        this.recyclerView.setLayoutManager(new SafeLinearLayoutManager(getContext()));

        int labelSize = getResources().getDimensionPixelSize(2131361975);
        int buttonSize = getResources().getDimensionPixelSize(2131362102);
        // The space is one labelSize plus two buttonSize; for example 20px and 48px give 20 + 96 =
        // 116px.
        this.recyclerView.addItemDecoration(new SpaceDecoration(-1, labelSize + buttonSize * 2));
        this.recyclerView.addItemDecoration(new DividerDecoration(getContext(), 1, 0));

        adapter = new PaymentsAdapter(getContext(), paymentList.getPaymentInfos());
        adapter.setOnItemClickListener(new SavedPaymentsClickHandler(this));
        adapter.setOnChangeListener(new SavedPaymentsSelectionHandler(this));

        // RxJava 1's Observable.create takes SelectionBinder as the subscribe function, and
        // OrderButtonStateHandler receives what it emits; the subscription is kept so it is
        // cancelled together with the others.
        Subscription updateOrderButtonSubscription = Observable.create(new SelectionBinder(adapter))
                .subscribe(new OrderButtonStateHandler(this));
        subscriptions.add(updateOrderButtonSubscription);

        // The merged adapter shows the payment rows first, then the footer view added after them,
        // so the add button sits below every payment.
        final MergerAdapter mergerAdapter = new MergerAdapter();
        mergerAdapter.addAdapter(adapter);

        View addNewPaymentButton = LayoutInflater.from(getContext()).inflate(2130968622, recyclerView, false);
        // The click listener goes on the footer's icon child, not on the whole footer row.
        footerView = addNewPaymentButton.findViewById(R.id.icon);
        footerView.setOnClickListener(new SavedPaymentsAddClickListener(this));
        mergerAdapter.addView(addNewPaymentButton);
        recyclerView.setAdapter(mergerAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onViewCreated, so paymentList and adapter already exist when the selection is
        // mapped.
        selectSavedPayment();
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenTracker.logScreen(getContext(), ScreenName.SAVED_PAYMENT_METHODS);
        // Nonce callbacks arrive only while resumed, because onPause clears these listeners.
        PaymentMethodFragment.findFragment(this).registerListener(this);

        Order currentOrder = Order.getCurrent();
        Restaurant restaurant = currentOrder.restaurant;
        UserSession userSession = UserSession.getCurrent();
        GooglePayChecker googlePayChecker = GooglePayChecker.instance;

        // Background loading starts only when Google Pay is pending or a card or PayPal account
        // can be added; otherwise the list stays as built.
        if (GooglePayPaymentsProvider.isGooglePayPending(currentOrder, googlePayChecker)
                || SavedPaymentsProvider.canAddCard(restaurant, userSession)
                || SavedPaymentsProvider.canAddPayPal(restaurant, userSession)) {

            // The payment source is refreshed through refreshPayment when a card or PayPal can be
            // added; otherwise the current userSession.payment is wrapped so combineLatest still
            // gets a value.
            List<Observable<?>> requests = Arrays.asList(
                    googlePayChecker.isPayAvailable(),
                    SavedPaymentsProvider.canAddCard(restaurant, userSession) || SavedPaymentsProvider.canAddPayPal(restaurant, userSession)
                            ? userSession.refreshPayment()
                            : Observable.just(userSession.payment)
            );

            // combineLatest emits only after both sources have emitted, then merges their latest
            // values with SavedPaymentsSupplier. Work is subscribed on a new thread and delivered
            // on the main thread. Errors go to EmptyAction2, and unsubscribing (including
            // onPause's clear) calls ActivityNavigator.hide.
            Subscription payments = Observable.combineLatest(requests, SavedPaymentsSupplier.INSTANCE)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(MainThreadScheduler.instance())
                    .doOnSubscribe(new SavedPaymentsActivityCallback(this))
                    .doOnUnsubscribe(() -> ActivityNavigator.hide(SavedPaymentsFragment.this))
                    .subscribe(new SavedPaymentsRefreshHandler(this), EmptyAction2.instance());

            subscriptions.add(payments);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only non-null values are written, so after a restore an absent key leaves the matching
        // field null.
        if (this.selectedPayment != null) {
            outState.putParcelable("SELECTED_PAYMENT_KEY", this.selectedPayment);
        }
        if (this.changedPosition != null) {
            outState.putInt("CHANGED_POSITION_KEY", this.changedPosition.intValue());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // Undoes the listener registration made in onResume, then cancels every subscription held
        // so far.
        PaymentMethodFragment.findFragment(this).clearListeners();
        subscriptions.clear();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The footer reference is dropped with the view, because onViewCreated inflates a new one.
        footerView = null;
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        subscriptions = null;
        super.onDestroy();
    }

    /**
     * Maps the selection onto an entry of the current combined list. The first loop checks that
     * some provider owns the selection and has a non-empty list. The second loop adds up the list
     * sizes of providers before the owner, then adds the owner's index. For example, with one
     * Google Pay entry and the selection at index 2 of the saved provider, the position is 1 + 2 =
     * 3. If no provider qualifies, nothing changes.
     */
    public final void selectSavedPayment() {
        // With nothing restored from saved state, the provider's own default selection is used.
        if (selectedPayment == null) {
            selectedPayment = paymentList.getSelectedPayment();
        }

        if (selectedPayment != null) {
            // position of the selected payment across all providers' lists
            Integer position = null;
            boolean handled = false;
            if (paymentList.providers != null) {
                for (CompositePaymentProvider.PaymentProvider provider : paymentList.providers) {
                    List<PaymentInfo> infos = provider.getPaymentInfos();
                    if (provider.isOwnedPayment(selectedPayment) && selectedPayment != null && infos.size() > 0) {
                        handled = true;
                        break;
                    }
                }
            }
            if (handled) {
                for (CompositePaymentProvider.PaymentProvider provider : paymentList.providers) {
                    if (provider.isOwnedPayment(selectedPayment)) {
                        Integer index = provider.getPaymentPosition(selectedPayment);
                        if (index != null) {
                            // If the owner reports no index, position keeps only the sizes of
                            // earlier providers, or stays null when the owner comes first.
                            position = position == null ? index : index + position;
                        }
                        break;
                    }
                    List<PaymentInfo> infos = provider.getPaymentInfos();
                    if (infos != null) {
                        // Adds this non-owning provider's entry count to the running offset.
                        position = position == null ? infos.size() : infos.size() + position;
                    }
                }
            }
            if (position != null) {
                PaymentInfo current = selectedPayment;
                // The list's own instance replaces the stored one, so the adapter and later clicks
                // act on the live entry.
                selectedPayment = (PaymentInfo) paymentList.getPaymentInfos().get(position);
                // refresh
                try {
                    // Carries state such as the nonce or token from the earlier instance into the
                    // live one; copyFrom throws IllegalArgumentException when the classes do not
                    // match, and then the copy is skipped.
                    selectedPayment.copyFrom(getContext(), current);

                } catch (IllegalArgumentException e) {
                    Log.getStackTraceString(e);
                }
                adapter.setSelectedPosition(position);
            }
        }
    }

    @Override
    public final void onNonceCreated(Integer position, PaymentMethodNonce nonce) {
        // changedPosition must be set before a nonce arrives, because it is unboxed here; the
        // position argument is not read.
        PaymentInfo info = (PaymentInfo) paymentList.getPaymentInfos().get(changedPosition);
        // Only a Google Pay entry stores the nonce here; for other types the row is only redrawn.
        if (PaymentMethods2.PaymentType.GOOGLE_PAY.equals(info.paymentType)) {
            ((GooglePayPaymentInfo) info).setNonce((GooglePaymentCardNonce) nonce);
        }
        adapter.notifyItemChanged(changedPosition);
        // Reset so that a later nonce needs a newly marked row.
        changedPosition = null;
    }

    @OnClick
    void onUpdateOrderButtonClick() {
        // A Google Pay nonce is stored through GooglePayNonceStore before the selection is passed
        // to the host.
        if (selectedPayment instanceof GooglePayPaymentInfo) {
            GooglePaymentCardNonce nonce = ((GooglePayPaymentInfo) selectedPayment).nonce;
            new GooglePayNonceStore().saveNonce(getContext(), nonce);
        }
        listener.onPaymentSelected(selectedPayment);
    }

    /**
     * Contract the host activity must meet; onAttach casts the context to it.
     */
    public interface PaymentSelectionListener extends PaymentSelectionCallback {

        void onCheckoutRequested();

    }
}
