/*
 * Lists the user's saved locations from the current UserSession, with a header row, the locations
 * and a footer holding an add button, all joined by a MergerAdapter. Row taps go to the host
 * through ManageLocationCallbacks, and delete taps open a confirmation dialog. Rx subscriptions
 * share one CompositeSubscription, so the state-flag subscription from onResume and any lookup
 * from loadLocations are both cancelled in onPause. refreshLocations reloads the session's list
 * into the same list object the adapter holds and dispatches a computed diff.
 */
package com.raldador.screen.location;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

import unnamed.AlertDialogFragment;
import unnamed.AppBarConfig;
import unnamed.BaseFragment;
import unnamed.EmptyAction2;
import unnamed.Location2;
import unnamed.ContactLookup;
import unnamed.MainThreadScheduler;
import unnamed.ManageLocationAddConsumer;
import unnamed.ManageLocationClickListener;
import unnamed.ManageLocationDialogSelectListener;
import unnamed.ManageLocationErrorConsumer;
import unnamed.ManageLocationLoadingConsumer;
import unnamed.ManageLocationLogAction;
import unnamed.ManageLocationRefreshListener;
import unnamed.ManageLocationStopRefreshAction;
import unnamed.OrderItemDiffCallback;
import unnamed.ActivityNavigator;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;
import unnamed.UserSession;

public class ManageLocationFragment extends BaseFragment {

    private CompositeSubscription subscriptions;
    /**
     * One list shared with LocationAdapter. It is refilled in place and never replaced after it is
     * created, so the adapter keeps seeing it.
     */
    private List<Location2> locations;
    private LocationAdapter adapter;
    private Unbinder unbinder;
    public ManageLocationCallbacks listener;

    @BindView(2131755797) RecyclerView recyclerView;
    @BindView(2131755796) public SwipeRefreshLayout swipeRefreshLayout;

    public static ManageLocationFragment newInstance(){
        return new ManageLocationFragment();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement ManageLocationCallbacks, or this cast throws
        // ClassCastException.
        listener = (ManageLocationCallbacks) context;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here and set to null in onDestroy, so onResume and loadLocations may only run
        // between these two points.
        subscriptions = new CompositeSubscription();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppBar.setConfig(this, AppBarConfig.builder(getContext())
            .setTitleRes(2131297091)
            .setShowBackArrow(false)
            .config);
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(2130968758, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Setup Swipe Refresh
        swipeRefreshLayout.setColorSchemeResources(2131624176);
        swipeRefreshLayout.setOnRefreshListener(new ManageLocationRefreshListener(this));

        //Setup Recycler View
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MergerAdapter mergerAdapter = new MergerAdapter();

        LayoutInflater inflater = LayoutInflater.from(getContext());

        //Setup list of locations
        mergerAdapter.addView(inflater.inflate(2130968642, recyclerView, false));
        if (locations == null) {
            locations = new ArrayList<>();
        }
        // Cleared and refilled from the session each time the view is created, so a new view
        // starts from the current session data.
        locations.clear();
        locations.addAll(UserSession.getCurrent().location.locations);
        // The adapter gets the same list instance that refreshLocations later changes.
        adapter = new LocationAdapter(getContext(), locations);
        adapter.setOnLocationClickListener(new LocationAdapter.LocationClickListener() {
            @Override public void onLocationSelected(Location2 location) {
                listener.onLocationSelected(location);
            }

            @Override public void onDeleteRequested(String locationId) {
                // The row's location id goes only to the positive button's listener, and the
                // negative button gets no listener.
                AlertDialogFragment.withFragment(ManageLocationFragment.this)
                        .setTitle(2131296845)
                        .setMessage(2131296563)
                        .setPositiveButton(2131297222, new ManageLocationDialogSelectListener(ManageLocationFragment.this, locationId))
                        .setNegativeButton(2131296880, null)
                        .show();
            }
        });
        // The order of the adds sets the row order: header view, then locations, then footer.
        mergerAdapter.addAdapter(adapter);

        //Setup add location button
        View footerView = inflater.inflate(2130968641, recyclerView, false);
        footerView.findViewById(2131755404).setOnClickListener(new ManageLocationClickListener(this));
        mergerAdapter.addView(footerView);

        recyclerView.setAdapter(mergerAdapter);
    }

    @Override public void onResume() {
        super.onResume();
        ScreenTracker.logScreen(getActivity(), ScreenName.MANAGE_LOCATIONS);
        // Watches state flag 2 and delivers on the main thread. When onPause clears the composite,
        // the doOnUnsubscribe action runs, so it runs on each pause.
        Subscription subscription = UserSession.getCurrent().stateFlags
                .observeFlag(2)
                .observeOn(MainThreadScheduler.get())
                .doOnUnsubscribe(new ManageLocationStopRefreshAction(this))
                .subscribe(new ManageLocationLoadingConsumer(this));
        subscriptions.add(subscription);
    }

    @Override public void onPause() {
        // clear() unsubscribes everything but keeps the composite usable, so the next onResume can
        // add to it again.
        subscriptions.clear();
        super.onPause();
    }

    @Override public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override public void onDestroy() {
        subscriptions = null;
        super.onDestroy();
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread. Success goes to the add
     * consumer, and errors go to the error consumer together with the postcode. The unsubscribe
     * hook calls ActivityNavigator.hide when the lookup ends or is cancelled. Because the
     * subscription joins the composite, a pause cancels the lookup.
     */
    public final void loadLocations(String postcode) {
        Subscription subscription = Location2
                .fetchLocation(postcode)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .doOnSubscribe(new ManageLocationLogAction(this))
                .doOnUnsubscribe(() -> ActivityNavigator.hide(this))
                .subscribe(new ManageLocationAddConsumer(this), new ManageLocationErrorConsumer(this, postcode));
        subscriptions.add(subscription);
    }

    public static ContactLookup getLocationStore() {
        return UserSession.getCurrent().location;
    }

    public final void refreshLocations() {
        // The old contents are copied before clearing, because the diff needs both lists and the
        // adapter's list is changed in place.
        ArrayList<Location2> oldDataSet = new ArrayList<>(locations);
        locations.clear();
        locations.addAll(UserSession.getCurrent().location.locations);
        OrderItemDiffCallback callback = new OrderItemDiffCallback(oldDataSet, locations);
        // Updates are dispatched to the location adapter, whose positions count locations only.
        DiffUtil.calculateDiff(callback).dispatchUpdatesTo(adapter);
    }

    /**
     * Starts a session refresh on the io scheduler and ignores both the result and any error. The
     * subscription is not kept, so nothing here cancels it.
     */
    public static void prefetchLocations() {
        UserSession.getCurrent().refreshLocation()
                .subscribeOn(Schedulers.io())
                .subscribe(EmptyAction2.empty(), EmptyAction2.empty());
    }

    public interface ManageLocationCallbacks {
        void onAddLocationRequested();
        void onLocationSelected(Location2 location);
    }
}
