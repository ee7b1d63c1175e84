/*
 * Shows the notification feed in a list, plus a switch that turns notifications on or off. On
 * resume two sources feed the list: the observable from getFeeds, and a reload driven by the feed
 * state stream. Each list is paired with the old one, diffed on the computation scheduler, and
 * passed to NotificationsDiffConsumer on the main thread. The switch is set from the stored
 * setting before its listener is bound, and both the listener and the subscriptions are dropped on
 * pause.
 */
package com.raldador.screen.notifications;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.Unbinder;

import com.raldador.R;
import com.raldador.function.notifications.Feed;
import com.raldador.function.notifications.NotificationFeeds;

import java.util.List;

import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.AppBarConfig;
import unnamed.AppBarFragment;
import rx.subscriptions.CompositeSubscription;
import unnamed.EmptyAction2;
import unnamed.FeedChangeType;
import unnamed.FeedDao;
import unnamed.FeedDeleteNotifier;
import unnamed.FeedDiffCallback;
import unnamed.FeedUpdateNotifier;
import unnamed.GaEventTracker;
import unnamed.MainThreadScheduler;
import unnamed.NotificationEvent;
import unnamed.NotificationSubscription;
import unnamed.NotificationsDiffConsumer;
import unnamed.NotificationsListSupplier;
import unnamed.NotificationsMergeFunction;
import rx.Observable;
import rx.Subscription;

public class NotificationsFragment extends AppBarFragment {
    public NotificationAdapter adapter;

    @BindView(R.id.enable_notifications)
    CompoundButton enableNotifications;

    @BindView(R.id.list)
    public RecyclerView recyclerView;

    /**
     * Created in onCreateView, filled in onResume, emptied in onPause and set to null in
     * onDestroyView.
     */
    private CompositeSubscription subscriptions;

    private Unbinder unbinder;
    /**
     * Kept apart from unbinder because the switch binding lasts from resume to pause, while the
     * view binding lasts as long as the view.
     */
    private Unbinder switchUnbinder;

    public static Fragment newInstance() {
        return new NotificationsFragment();
    }

    @Override
    public final AppBarConfig getAppBarInfo() {
        return AppBarConfig.builder(getContext()).setTitleRes(2131296883).setShowBackArrow(false).config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View inflate = obtainInflater().inflate(2130968768, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // Recreated for each view, since onDestroyView sets the field to null.
        subscriptions = new CompositeSubscription();
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter per view starts with a null list, so it shows no rows until a list is set.
        adapter = new NotificationAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        final Observable<List<Feed>> listObservable = getFeeds();

        final NotificationFeeds feeds = NotificationFeeds.getInstance(getContext());
        final Observable<FeedChangeType> stateSubject = feeds.getStateSubject();
        // States RUNNING and UPDATE are dropped. Every other state is moved to the main thread and
        // flat-mapped through NotificationsListSupplier, which is given this fragment, into a
        // stream of lists.
        final Observable<List<Feed>> notifications = stateSubject
                .observeOn(MainThreadScheduler.get())
                .filter(state -> state != FeedChangeType.RUNNING && state != FeedChangeType.UPDATE)
                .flatMap(new NotificationsListSupplier(this));

        // The diff is computed off the main thread and applied back on it.
        final Subscription subscribe = Observable.merge(listObservable, notifications)
                .observeOn(MainThreadScheduler.get())
                .map((Func1<List<Feed>, Pair<List<Feed>, List<Feed>>>) new NotificationsMergeFunction(this))
                .observeOn(Schedulers.computation())
                .map(oldAndNew -> {
                    // NotificationsMergeFunction turns each incoming list into a pair. DiffUtil
                    // then compares first as the old list against second as the new one through
                    // FeedDiffCallback.
                    final List<Feed> oldNotifications = oldAndNew.first;
                    final List<Feed> newNotifications = oldAndNew.second;
                    return DiffUtil.calculateDiff(new FeedDiffCallback(oldNotifications, newNotifications));
                })
                .observeOn(MainThreadScheduler.get())
                .subscribe(new NotificationsDiffConsumer(this), EmptyAction2.get());

        // Stored so that onPause can cancel the chain; without it a diff could still be dispatched
        // after the screen is paused.
        subscriptions.add(subscribe);
        // The switch is set before the listener is bound below, so this change by code is not
        // logged or written back as a user toggle.
        enableNotifications.setChecked(NotificationSubscription.areNotificationsEnabled(getContext()));
        // A new SwitchListener on each resume, bound against the fragment's view created in
        // onCreateView.
        switchUnbinder = ButterKnife.bind(new SwitchListener(), getView());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must pair with the bind in onResume, because unbinding the same binding twice throws.
        switchUnbinder.unbind();
        // clear cancels the running chains but leaves the container usable for the next onResume.
        subscriptions.clear();
    }

    @Override
    public void onDestroyView() {
        // Only the reference is dropped here; the chains were already cleared in onPause.
        subscriptions = null;
        unbinder.unbind();
        super.onDestroyView();
    }

    public final Observable<List<Feed>> getFeeds() {
        final NotificationFeeds feeds = NotificationFeeds.getInstance(getContext());
        final Observable<FeedDao> listObservable = feeds.observeFeeds();
        // Each FeedDao from observeFeeds passes through FeedDeleteNotifier and then
        // FeedUpdateNotifier, both given the same NotificationFeeds, before it is reduced to its
        // full list of feeds.
        return listObservable.map(new FeedDeleteNotifier(feeds))
                .map(new FeedUpdateNotifier(feeds))
                .map(dao -> ((FeedDao) dao).getAllFeeds());
    }

    class SwitchListener {
        @OnCheckedChanged
        void onNotificationsSwitched(boolean isSwitchOn) {
            // The tap is logged with the label yes or no before the new state is stored.
            GaEventTracker.logLabeledEvent(getActivity(), NotificationEvent.SWITCH_TAPPED, isSwitchOn ? "yes" : "no");
            NotificationSubscription.setNotificationsEnabled(getContext(), isSwitchOn);
        }
    }
}
