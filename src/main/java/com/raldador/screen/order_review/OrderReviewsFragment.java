/*
 * Shows the orders awaiting a rating for the current session's account as cards in a RecyclerView,
 * and removes each card a fixed delay after its review reaches status 3. onResume either waits for
 * session state flag 1 to stop being pending or loads at once. loadOrders fills the adapter from
 * the review store, optionally narrowed to the order id in the arguments, then schedules removals
 * and listens for store changes. Every subscription, including the cancel hooks for delayed
 * removals, lives in one CompositeSubscription that onPause clears, so each resume starts afresh.
 * refreshState closes the screen through back navigation once no card is left.
 */
package com.raldador.screen.order_review;

import com.raldador.R;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldador.common_ui.SnapLinearLayoutManager;
import com.raldador.screen.appbar.AppBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityNavigator;
import unnamed.AlertDialogBuilder;
import unnamed.AppBarConfig;
import unnamed.UserSession;
import unnamed.BaseFragment;
import unnamed.BaseNavigationActivity;
import unnamed.MainThreadScheduler;
import unnamed.OrderIdBundle;
import unnamed.OrderRatingStore;
import unnamed.OrderReviewsActivityCall;
import unnamed.OrderReviewsRefreshConsumer;
import unnamed.RecyclerCancelCallback;
import unnamed.ReviewCollection;
import unnamed.ReviewDismissListener;
import unnamed.ReviewRemoveTask;
import unnamed.ReviewSubmittedConsumer;
import unnamed.RxUtils;
import unnamed.StateFlags;
import unnamed.StringUtils;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class OrderReviewsFragment extends BaseFragment implements BaseNavigationActivity.BackHandler {
    /**
     * Four seconds, i.e. 4000 ms, between a card being scheduled for removal and its
     * ReviewRemoveTask running.
     */
    private static final long DELAY_MS = TimeUnit.SECONDS.toMillis(4);
    /**
     * Rebuilt in onCreate from getArguments(), so it is null before then.
     */
    public OrderIdBundle args;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public OrderReviewsAdapter adapter;
    private CompositeSubscription subscriptions;
    private Unbinder unbinder;
    /**
     * Ids whose card waits for removal after its review went through.
     */
    public final Set<String> pendingRemovals = new HashSet<>();
    /**
     * The very list handed to adapter.setOrdersToRate in loadOrders, not a copy; it is null until
     * loadOrders has run, so refreshState must not be called earlier.
     */
    private List<String> shownIds;

    /**
     * The bundle's args become the fragment arguments, which the framework keeps across
     * recreation; onCreate wraps them again.
     */
    public static OrderReviewsFragment newInstance(OrderIdBundle orderIdBundle) {
        OrderReviewsFragment fragment = new OrderReviewsFragment();
        fragment.setArguments(orderIdBundle.args);
        return fragment;
    }

    /**
     * Looked up through the current session on every call rather than cached, so a changed session
     * or account is seen the next time.
     */
    public static ReviewCollection getOrderStore() {
        return UserSession.getCurrent().account.reviews;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per instance; onPause only clears it, so it stays usable across pause and
        // resume until onDestroy.
        subscriptions = new CompositeSubscription();
        args = new OrderIdBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppBar.setConfig(
                this,
                AppBarConfig.builder(getContext())
                        .setTitleRes(2131297029)
                        .config);

        View view = inflater.inflate(2130968775, container, false);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new OrderReviewsAdapter();
        recyclerView.setLayoutManager(new SnapLinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        UserSession session = UserSession.getCurrent();
        StateFlags flags = session.stateFlags;

        // With a refresh pending, loading waits. The first emission of flag 1 whose pending is
        // false goes to OrderReviewsRefreshConsumer, and takeFirst then ends the stream.
        // OrderReviewsActivityCall runs on subscribe and ActivityNavigator.hide on unsubscribe,
        // which also happens when onPause clears the subscription early.
        if (flags.hasPendingRefresh()) {
            Subscription sub = flags
                    .observeFlag(1)
                    .observeOn(MainThreadScheduler.get())
                    .doOnSubscribe(new OrderReviewsActivityCall(this))
                    .doOnUnsubscribe(() -> ActivityNavigator.hide(OrderReviewsFragment.this))
                    .takeFirst((value) -> !value.pending)
                    .subscribe(new OrderReviewsRefreshConsumer(this));

            subscriptions.add(sub);
        } else {
            loadOrders();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unsubscribes the flag wait, the store-change listener and every removal cancel hook,
        // while leaving the composite reusable for the next onResume.
        subscriptions.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The adapter is detached before unbind, because unbind sets recyclerView to null.
        recyclerView.setAdapter(null);
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // From here on nothing may add to subscriptions; loadOrders or scheduleReview would fail
        // on the null field.
        subscriptions = null;
    }

    @Override
    public final boolean handle(int dialogCode) {
        boolean isPrompt = args.args.getBoolean("PROMPT", false);

        if (isPrompt) {
            OrderRatingStore.removeOrder(getContext(), args.getOrderId());
        }

        return false;
    }

    /**
     * Example with store ids [a, b, c]: an argument of b narrows the list to [b]; an argument of
     * x, absent from the store, shows the dialog and keeps [a, b, c]; an empty argument keeps all
     * three. The ids are copied first, so clearing never touches the store's own list.
     */
    public final void loadOrders() {
        String orderIdArg = args.getOrderId();
        ReviewCollection store = getOrderStore();
        List<String> indexes = new ArrayList<>(store.getIds());

        if (!StringUtils.isEmpty(orderIdArg)) {
            if (indexes.indexOf(orderIdArg) != -1) {
                indexes.clear();
                indexes.add(orderIdArg);
            } else {
                AlertDialogBuilder
                        .withFragment(this)
                        .setMessage(getString(2131296732))
                        .setPositiveButton(2131296904, null)
                        .setOnDismissListener(new ReviewDismissListener(this))
                        .show();
            }
        }

        adapter.setOrdersToRate(indexes);
        shownIds = indexes;

        // Ids already at status 3 when the list loads get their removal scheduled now, without
        // waiting for a change event.
        for (String id : indexes) {
            int status = store.getStatus(id);
            if (3 == status) {
                scheduleReview(id);
            }
        }

        // Each call adds a new change listener, which onPause clears along with the rest. Any
        // error from the change stream is rethrown wrapped in an Error.
        subscriptions.add(
                store
                        .getChanges()
                        .subscribe(
                                new ReviewSubmittedConsumer(this),
                                (throwable) -> {
                                    throw new Error(throwable);
                                }));
    }

    /**
     * Records the id in pendingRemovals, then posts ReviewRemoveTask for it on recyclerView after
     * DELAY_MS. A subscription built by RxUtils.create from a RecyclerCancelCallback for the same
     * task joins subscriptions, so it is unsubscribed with the rest in onPause.
     */
    public final void scheduleReview(String orderId) {
        ReviewRemoveTask task = new ReviewRemoveTask(this, orderId);
        pendingRemovals.add(orderId);

        recyclerView.postDelayed(task, DELAY_MS);

        subscriptions.add(RxUtils.create(new RecyclerCancelCallback(this, task)));
    }

    /**
     * Drops the cards whose review went through; with no card left the screen closes.
     */
    public final void refreshState() {
        ReviewCollection store = getOrderStore();
        // Iterates a copy of shownIds, which is the list the adapter received, so removals during
        // the loop cannot disturb the iteration.
        for (String id : new ArrayList<>(shownIds)) {
            if (3 == store.getStatus(id)) {
                adapter.remove(id);
            }
        }
        // Also reached when this call removed nothing, so an adapter that is already empty closes
        // the screen too.
        if (adapter.isEmpty()) {
            getActivity().onBackPressed();
        }
    }
}
