/*
 * Lists the current session's saved cards and PayPal accounts in one RecyclerView, with a
 * CardAdapter and a PayPalAdapter joined by a MergerAdapter. Each adapter reads a list owned by
 * the fragment; refreshCards and refreshPayPal refill those lists in place from the session stores
 * and push only the differences through DiffUtil. While resumed, flag 8 of the session state flags
 * is observed on the main thread, and deletePayment runs through the same CompositeSubscription,
 * which onPause clears. onPaymentsLoaded updates the drawer and closes the screen once both stores
 * are empty.
 */
package com.raldador.screen.payment;

import com.raldador.R;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldador.common_ui.adapter.MergerAdapter;
import com.raldador.screen.appbar.AppBar;
import com.raldador.screen.drawer.DrawerFragment;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

import unnamed.ActivityNavigator;
import unnamed.AppBarConfig;
import unnamed.UserSession;
import unnamed.BaseFragment;
import unnamed.BankItemClickListener;
import unnamed.PaymentMethodList;
import unnamed.CreditCard;
import unnamed.EmptyAction2;
import unnamed.MainThreadScheduler;
import unnamed.PaypalAccount;
import unnamed.PaymentCardClickListener;
import unnamed.PaymentErrorConsumer;
import unnamed.PaymentItemDiffCallback;
import unnamed.PaymentMethod;
import unnamed.PaymentsActivityCall;
import unnamed.PaymentsRefreshListener;
import unnamed.PaymentsStateConsumer;
import unnamed.PaymentsStopRefreshAction;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import unnamed.StateFlags;
import rx.Subscription;
import unnamed.Consumer;
import rx.subscriptions.CompositeSubscription;

public class ManagePaymentsFragment extends BaseFragment {
    /**
     * Created in onCreate, cleared in onPause and nulled in onDestroy; adding to it after
     * onDestroy fails.
     */
    private CompositeSubscription subscriptions;
    private CardAdapter cardAdapter;
    private PayPalAdapter payPalAdapter;
    @BindView(R.id.payment_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    private Unbinder unbinder;
    /**
     * Both lists are created only while null and are afterwards only refilled, never replaced.
     * Each is the very list its adapter reads, so refilling one changes what that adapter shows.
     */
    private List<CreditCard> cardPayments;
    private List<PaypalAccount> payPalPayments;

    public static ManagePaymentsFragment newInstance() {
        return new ManagePaymentsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            final ViewGroup container,
            Bundle savedInstanceState) {
        AppBar.setConfig(
                this,
                AppBarConfig.builder(getContext())
                        .setTitleRes(2131296984)
                        .setShowBackArrow(false)
                        .config);

        // The superclass view is created but its result is ignored; the layout inflated next is
        // the one returned.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(2130968759, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefreshLayout.setColorSchemeResources(2131624176);
        swipeRefreshLayout.setOnRefreshListener(new PaymentsRefreshListener(this));

        MergerAdapter adapter = new MergerAdapter();
        // A new adapter is built on each view creation, but it is fed the existing list after that
        // list is refilled from the store, so stale entries from an earlier view do not carry
        // over.
        if (cardPayments == null) {
            cardPayments = new ArrayList<>();
        }

        cardPayments.clear();
        if (!getCardsStore().isEmpty()) {
            cardPayments.addAll(getCardsStore().items);
        }

        cardAdapter = new CardAdapter(getContext(), cardPayments);
        cardAdapter.setOnDeleteClickListener(new PaymentCardClickListener(this));
        adapter.addAdapter(cardAdapter);

        if (payPalPayments == null) {
            payPalPayments = new ArrayList<>();
        }

        payPalPayments.clear();
        if (!getPayPalStore().isEmpty()) {
            payPalPayments.addAll(getPayPalStore().items);
        }

        payPalAdapter = new PayPalAdapter(getContext(), payPalPayments);
        payPalAdapter.setOnDeleteClickListener(new BankItemClickListener(this));
        adapter.addAdapter(payPalAdapter);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();

        ScreenTracker.logScreen(getActivity(), ScreenName.SAVED_CARDS);

        UserSession session = UserSession.getCurrent();
        StateFlags flags = session.stateFlags;

        // Flag 8 updates reach PaymentsStateConsumer on the main thread; when the subscription
        // ends, including when onPause clears it, PaymentsStopRefreshAction runs.
        Subscription sub = flags.observeFlagWithCurrent(8)
                .observeOn(MainThreadScheduler.get())
                .doOnUnsubscribe(new PaymentsStopRefreshAction(this))
                .subscribe(new PaymentsStateConsumer(this));
        subscriptions.add(sub);
    }

    @Override
    public void onPause() {
        // Subscriptions are cleared before super.onPause, so their unsubscribe actions run first.
        subscriptions.clear();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Nulls recyclerView and swipeRefreshLayout; they are set again only when onCreateView
        // binds a new view.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        subscriptions = null;
        super.onDestroy();
    }

    /**
     * Runs method.fetchPaymentMethod() on the io scheduler and delivers to the main thread. The
     * String result goes to success; an error goes to PaymentErrorConsumer, which also receives
     * the method and success. PaymentsActivityCall runs on subscribe and ActivityNavigator.hide on
     * unsubscribe, which a pause also triggers.
     */
    public final void deletePayment(PaymentMethod method, Consumer<String> success) {
        Subscription sub = method
                .fetchPaymentMethod()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .doOnSubscribe(new PaymentsActivityCall(this))
                .doOnUnsubscribe(() -> ActivityNavigator.hide(this))
                .subscribe(success, new PaymentErrorConsumer(this, method, success));

        subscriptions.add(sub);
    }

    /**
     * Runs the session's payment refresh on the io scheduler, ignores both its values and its
     * errors, and keeps no subscription, so pausing does not stop it.
     */
    public static void refreshPaymentMethods() {
        UserSession
                .getCurrent()
                .refreshPayment()
                .subscribeOn(Schedulers.io())
                .subscribe(EmptyAction2.empty(), EmptyAction2.empty());
    }

    public static PaymentMethodList<CreditCard> getCardsStore() {
        return UserSession.getCurrent().payment.cards;
    }

    /**
     * The snapshot is copied before clearing because cardPayments is the adapter's live list.
     * Example: old [A, B] against store [B, C] dispatches to cardAdapter a removal of A and an
     * insertion of C, as judged by PaymentItemDiffCallback, instead of a full rebind.
     */
    public final void refreshCards() {
        List<CreditCard> oldList = new ArrayList<>(cardPayments);
        cardPayments.clear();

        if (!getCardsStore().isEmpty()) {
            cardPayments.addAll(getCardsStore().items);
        }

        DiffUtil
                .calculateDiff(new PaymentItemDiffCallback(oldList, cardPayments))
                .dispatchUpdatesTo(cardAdapter);
    }

    public static PaymentMethodList<PaypalAccount> getPayPalStore() {
        return UserSession.getCurrent().payment.paypalAccounts;
    }

    /**
     * Takes the same diff-and-dispatch steps as refreshCards, applied to the PayPal list and
     * adapter.
     */
    public final void refreshPayPal() {
        List<PaypalAccount> oldList = new ArrayList<>(payPalPayments);
        payPalPayments.clear();

        if (!getPayPalStore().isEmpty()) {
            payPalPayments.addAll(getPayPalStore().items);
        }

        DiffUtil
                .calculateDiff(new PaymentItemDiffCallback(oldList, payPalPayments))
                .dispatchUpdatesTo(payPalAdapter);
    }

    public final void onPaymentsLoaded() {
        UserSession session = UserSession.getCurrent();

        // Only when both stores are empty does the drawer's updatePaymentsVisibility run, followed
        // by close(); with any card or account left, nothing happens.
        if (session.payment.cards.isEmpty() && session.payment.paypalAccounts.isEmpty()) {
            DrawerFragment.findDrawer(getActivity()).updatePaymentsVisibility();
            close();
        }
    }
}
