/*
 * Shows the current session's order history in one scrolling list, filtered to a saved location,
 * to all orders or to collection orders. The active filter key comes from the arguments, the saved
 * state or a picker result, and refreshOrderList rebuilds both adapters, the header label and the
 * empty-state views from the order history held by UserSession. The first three orders go to one
 * adapter and the rest to a second, and a MergerAdapter shows both in one RecyclerView. Refreshing
 * fetches history on an io thread, and a stateFlags observer registered in onResume passes updates
 * to HistoryRefreshAction and HistoryLoadedHandler on the main thread. Per-order details are
 * loaded only for visible rows and only while the list is not settling, and order taps go to the
 * host through Listener.
 */
package com.raldador.screen.history;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.R;
import com.raldador.common_ui.adapter.MergerAdapter;
import com.raldador.common_ui.decoration.DividerDecoration;
import com.raldador.function.LocationsListPopup;
import com.raldador.screen.appbar.AppBar;
import com.raldador.screen.order_review.OrderReviewActivity;
import com.raldador.util.SafeLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

import unnamed.AlertDialogFragment;
import unnamed.AppBarConfig;
import unnamed.UserSession;
import unnamed.Order;
import unnamed.ClearPending4Action;
import unnamed.ColorResolver;
import unnamed.Location2;
import unnamed.EmptyAction2;
import unnamed.FragmentAlertDialog;
import unnamed.HistoryCancelClickListener;
import unnamed.HistoryLoadedHandler;
import unnamed.HistoryOffsetChangedListener;
import unnamed.HistoryRefreshAction;
import unnamed.HistoryRetryClickListener;
import unnamed.PaymentSource;
import unnamed.MainThreadScheduler;
import unnamed.OrderErrorDismissListener;
import unnamed.OrderHistory;
import unnamed.OrderIdBundle;
import unnamed.OrderRetryClickListener;
import unnamed.PreferredLocations;
import unnamed.Review2;
import unnamed.RxUtils;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import unnamed.SetPending4Action;
import rx.functions.Actions;
import rx.subscriptions.CompositeSubscription;
import unnamed.BaseFragment;

public class HistoryOrdersFragment extends BaseFragment implements HistoryOrdersAdapter.OrderClickListener,
        HistoryOrdersAdapter.LoadingErrorListener
{
    /**
     * Key for the active filter in both the arguments and the saved state; SHOW_BACK_BUTTON is
     * read only from the arguments.
     */
    private static final String LOCATION_ID = "LOCATION_ID";
    private static final String SHOW_BACK_BUTTON = "SHOW_BACK_BUTTON";

    /**
     * Filter keys that are not real location ids; ALL_ORDERS is also the default when no key is
     * stored.
     */
    private static final String ALL_ORDERS = "ALL_ORDERS";
    private static final String COLLECTION_ORDERS = "COLLECTION_ORDERS";

    /**
     * The host context must implement this, because onAttach casts the context to it.
     */
    public interface Listener
    {
        void onOrderChanged(Order order, int tabIndex);

        void onFindTakeaways(PaymentSource location);
    }

    /**
     * The arguments are empty, so onCreate falls back to ALL_ORDERS with no back arrow.
     */
    public static Fragment newInstance()
    {
        Bundle args = new Bundle();

        Fragment fragment = new HistoryOrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the history already filtered to one location id, with a back arrow in the toolbar.
     */
    public static Fragment newInstanceForLocation(String id)
    {
        Bundle args = new Bundle();
        args.putString(LOCATION_ID, id);
        args.putBoolean(SHOW_BACK_BUTTON, true);

        Fragment fragment = new HistoryOrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Assigned in onAttach and null before that.
     */
    private HistoryOrdersFragment.Listener listener = null;
    /**
     * topOrdersAdapter holds at most the first three orders and moreOrdersAdapter holds the rest;
     * both are recreated on every onCreateView.
     */
    HistoryOrdersAdapter topOrdersAdapter;
    HistoryOrdersAdapter moreOrdersAdapter;

    private String locationId;
    private boolean showBackButton;

    @BindView(R.id.appbar_layout) public AppBarLayout appBarLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.location_bar) public ViewGroup locationBar;
    @BindView(R.id.selected_location) TextView selectedLocation;
    @BindView(R.id.arrow_img) ImageView arrowImage;

    @BindView(R.id.swipe_refresh) public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.progress_layout) RecyclerView recyclerView;

    @BindView(R.id.no_orders_tv) TextView noOrdersTextView;
    @BindView(R.id.find_takeaway_tv) TextView findTakeaways;

    public CoordinatorLayout rootLayout;
    private Unbinder unbinder;

    /**
     * viewSubscriptions lives from onViewCreated to onDestroyView, while subscriptions lives for
     * the whole fragment but is cleared on each onPause.
     */
    private CompositeSubscription viewSubscriptions;

    public AlertDialogFragment alertDialog;
    private CompositeSubscription subscriptions;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with result 4 carries a newly chosen location id, and the list scrolls to the
        // top before it is rebuilt so the new filter starts at its first order. Request 100 with
        // result 1 carries an updated Review2, which is applied in both adapters because the order
        // may sit in either group.
        switch (requestCode)
        {
            case 1:
                if (resultCode == 4)
                {
                    locationId = data.getStringExtra("SELECTED_LOCATION_ID");
                    SafeLinearLayoutManager layoutManager = (SafeLinearLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    refreshOrderList();
                }
                break;

            case 100:
                if (resultCode == 1 && data != null)
                {
                    Review2 updatedReview = (Review2) data.getSerializableExtra("REVIEW");

                    attachReview(topOrdersAdapter, updatedReview.id, updatedReview);
                    attachReview(moreOrdersAdapter, updatedReview.id, updatedReview);
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement Listener.
        listener = (Listener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        subscriptions = new CompositeSubscription();

        Bundle args = getArguments();
        // The back-arrow flag is always taken from the arguments, because onSaveInstanceState
        // stores only the location key.
        showBackButton = args.getBoolean(SHOW_BACK_BUTTON, false);

        // Saved state takes priority over the arguments, so a filter chosen at runtime survives
        // recreation.
        Bundle bundleToUse = savedInstanceState == null ? args : savedInstanceState;
        locationId = bundleToUse.getString(LOCATION_ID, ALL_ORDERS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without attaching; the container adds the returned view itself.
        rootLayout = (CoordinatorLayout) inflater.inflate(2130968749, container, false);
        unbinder = ButterKnife.bind(this, rootLayout);

        AppBar.setConfig(this, AppBarConfig.builder(getContext())
                .setShowBackArrow(showBackButton)
                .setToolbar(toolbar)
                .setTitleRes(2131296981)
                .config);

        // Pull-to-refresh starts a network fetch of the history rather than only rebuilding the
        // list from cached data.
        swipeRefreshLayout.setOnRefreshListener(this::refreshOrders);
        swipeRefreshLayout.setColorSchemeResources(2131624176);

        topOrdersAdapter = new HistoryOrdersAdapter(getActivity(), 2131296803);
        moreOrdersAdapter = new HistoryOrdersAdapter(getActivity(), 2131296800);

        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        viewSubscriptions = new CompositeSubscription();

        // Removal of the offset listener is wrapped as a subscription, so clearing
        // viewSubscriptions in onDestroyView detaches it from the app bar.
        AppBarLayout.OnOffsetChangedListener offsetListener = new HistoryOffsetChangedListener(this);
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        viewSubscriptions.add(RxUtils.fromAction(() -> appBarLayout.removeOnOffsetChangedListener(offsetListener)));

        // Image tint lists exist only from API 21, so older devices recolor the label text instead
        // of the arrow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            arrowImage.setImageTintList(ColorResolver.getColorStateList(getContext(), 2131624198));
        } else
        {
            selectedLocation.setTextColor(ColorResolver.getColor(getContext(), 2131624136));
        }

        SafeLinearLayoutManager linearLayoutManager = new SafeLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerDecoration(getContext(), 1, 4));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            // True while the scroll state is 2 (RecyclerView.SCROLL_STATE_SETTLING); both adapters
            // hold back order loads during that time.
            private boolean blockLoadingOrders;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);

                // Only leaving the settling state triggers a catch-up load, for example going from
                // 2 to 0 once a fling stops, because rows that scrolled in during the fling were
                // skipped. Going from 1 to 0 does not trigger it.
                boolean oldScrolling = blockLoadingOrders;
                blockLoadingOrders = 2 == newState;
                topOrdersAdapter.blockLoadingOrders(blockLoadingOrders);
                moreOrdersAdapter.blockLoadingOrders(blockLoadingOrders);
                if (oldScrolling && newState != 2)
                {
                    loadVisibleOrders();
                }
            }
        });

        // The adding order puts the top group first, and loadVisibleOrders depends on that when it
        // maps positions to adapters.
        MergerAdapter adapter = new MergerAdapter();
        addAdapterTo(topOrdersAdapter, adapter);
        addAdapterTo(moreOrdersAdapter, adapter);
        recyclerView.setAdapter(adapter);

        // The first fill uses whatever history the session already holds.
        refreshOrderList();

        UserSession appSession = UserSession.getCurrent();
        // If bit value 4 is clear in the session's stateFlags when the view is created, the
        // load-error dialog is shown at once.
        if ((appSession.stateFlags.flags & 4) == 0)
        {
            showLoadError(null);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        ScreenTracker.logScreen(getActivity(), ScreenName.HISTORY_RECENT);

        // Loads details for the rows that are already on screen when the fragment resumes.
        loadVisibleOrders();

        // Added to subscriptions, which onPause clears, so flag emissions reach this fragment only
        // while it is resumed.
        subscriptions.add(UserSession.getCurrent().stateFlags.observeFlag(4)
                .observeOn(MainThreadScheduler.get())
                .doOnNext(Actions.toAction1(new HistoryRefreshAction(this)))
                .subscribe(new HistoryLoadedHandler(this)));
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putString(LOCATION_ID, locationId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Dismissing and nulling the order-error dialog lets onLoadingError show a fresh one after
        // the next resume.
        if (alertDialog != null)
        {
            alertDialog.dismiss();
        }
        alertDialog = null;

        subscriptions.clear();
    }

    @Override
    public void onDestroyView()
    {
        // Nulled after clearing; the next onViewCreated creates a new composite.
        viewSubscriptions.clear();
        viewSubscriptions = null;

        // Removes the anonymous scroll listener, which holds references to both adapters.
        recyclerView.clearOnScrollListeners();

        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Searches linearly by order id, stores the review in the order's timeslots field, and stops
     * at the first match. The notified position is the order's list index plus one, so the order
     * at index 0 refreshes adapter item 1.
     */
    private static void attachReview(HistoryOrdersAdapter adapter, String id, Review2 updatedReview)
    {
        for (Order order : adapter.getOrders())
        {
            if (order.orderId.equals(id))
            {
                order.timeslots = updatedReview;
                adapter.notifyItemChanged(adapter.getOrders().indexOf(order) + 1);
                break;
            }
        }
    }

    /**
     * Success values are discarded through EmptyAction2 and any error opens the load-error dialog.
     * SetPending4Action and ClearPending4Action wrap the fetch on subscribe and on terminate.
     */
    public final void refreshOrders()
    {
        UserSession appSession = UserSession.getCurrent();
        appSession
                .fetchOrderHistory()
                .doOnSubscribe(new SetPending4Action(appSession))
                .doOnTerminate(new ClearPending4Action(appSession))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(EmptyAction2.instance(), this::showLoadError);
    }

    /**
     * Rows are mapped to an adapter by merged position. With a top item count of 4, positions 0–3
     * go to topOrdersAdapter and 4 onward go to moreOrdersAdapter. Rows whose holder is not a
     * HistoryOrderViewHolder are skipped.
     */
    public final void loadVisibleOrders()
    {
        SafeLinearLayoutManager layoutManager = (SafeLinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        for (int itemPosition = firstVisibleItemPosition; itemPosition <= lastVisibleItemPosition; itemPosition++)
        {
            RecyclerView.ViewHolder itemView = recyclerView.findViewHolderForAdapterPosition(itemPosition);
            if (itemView instanceof HistoryOrderViewHolder)
            {
                HistoryOrderViewHolder viewHolder = (HistoryOrderViewHolder) itemView;
                if (itemPosition < topOrdersAdapter.getItemCount())
                {
                    topOrdersAdapter.loadOrder(viewHolder);
                } else
                {
                    moreOrdersAdapter.loadOrder(viewHolder);
                }
            }
        }
    }

    /**
     * Registers this fragment for clicks and loading errors before the adapter joins the merged
     * list.
     */
    private void addAdapterTo(HistoryOrdersAdapter adapter, MergerAdapter mergerAdapter)
    {
        adapter.setOnOrderClickListener(this);
        adapter.setLoadingErrorListener(this);

        mergerAdapter.addAdapter(adapter);
    }

    public final void refreshOrderList()
    {
        // The label tries a saved location first and then the two special keys; an id that matches
        // none of these leaves the label empty.
        Location2 preferredLocation = UserSession.getCurrent().location.findLocation(locationId, false);
        List<OrderHistory.HistoryOrder> orders = getOrdersForLocation(locationId);
        int count = orders != null ? orders.size() : 0;

        String location = "";
        if (preferredLocation != null)
        {
            location = preferredLocation.name;
        } else if (COLLECTION_ORDERS.equals(locationId))
        {
            location = getString(2131296654);
        } else if (ALL_ORDERS.equals(locationId))
        {
            location = getString(2131296558);
        }

        // The header text combines the filter name with the order count, for example a saved
        // location holding 5 orders shows that name with 5.
        this.selectedLocation.setText(getString(2131296847, location, count));

        // When the list is null, both adapters keep their previous orders and only the label and
        // the empty-state views change.
        if (orders != null)
        {
            ArrayList<Order> topOrders = new ArrayList();
            ArrayList<Order> moreOrders = new ArrayList();
            for (OrderHistory.HistoryOrder orderHistory : orders)
            {
                Order order = new Order(orderHistory);
                // Splits the orders in sequence: 5 orders give 3 top orders and 2 more orders, and
                // 2 orders give 2 top orders and none more.
                if (topOrders.size() < 3)
                {
                    topOrders.add(order);
                } else
                {
                    moreOrders.add(order);
                }
            }

            topOrdersAdapter.setOrders(topOrders);
            moreOrdersAdapter.setOrders(moreOrders);
            //adapter headers change, so notify changes to items
            recyclerView.getAdapter().notifyDataSetChanged();
        }

        // The empty-state message depends on the kind of filter: all orders, collection orders, or
        // one saved location.
        if (count == 0)
        {
            int empty;
            if (ALL_ORDERS.equals(locationId))
            {
                empty = 2131296798;
            } else if (COLLECTION_ORDERS.equals(locationId))
            {
                empty = 2131296797;
            } else
            {
                empty = 2131296799;
            }
            noOrdersTextView.setText(empty);
            noOrdersTextView.setVisibility(View.VISIBLE);
            findTakeaways.setVisibility(View.VISIBLE);
        } else
        {
            noOrdersTextView.setVisibility(View.GONE);
            findTakeaways.setVisibility(View.GONE);
        }
    }

    /**
     * A location id that is missing from ordersByLocation, or a null map, yields a new empty list.
     * The two special keys return the session lists directly.
     */
    private static List<OrderHistory.HistoryOrder> getOrdersForLocation(String locationId)
    {
        UserSession appSession = UserSession.getCurrent();
        OrderHistory orderHistory = appSession.orderHistory;
        if (ALL_ORDERS.equals(locationId))
        {
            return orderHistory.orders;
        } else if (COLLECTION_ORDERS.equals(locationId))
        {
            return orderHistory.ordersWithoutLocation;
        } else if (orderHistory.ordersByLocation != null && orderHistory.ordersByLocation.containsKey(locationId))
        {
            return orderHistory.ordersByLocation.get(locationId);
        } else
        {
            return new ArrayList();
        }
    }

    @OnClick(R.id.find_takeaway_tv)
    void onFindTakeawaysClicked()
    {
        // A real location filter is passed on as is. For the special keys the stored preferred
        // location is used, and the id stays null if there is none.
        String preferredLocationId = null;
        if (!ALL_ORDERS.equals(locationId) && !COLLECTION_ORDERS.equals(locationId))
        {
            preferredLocationId = locationId;
        }

        if (preferredLocationId == null)
        {
            Location2 preferredLocation = PreferredLocations.getPreferredLocation(getContext());
            if (preferredLocation != null)
            {
                preferredLocationId = preferredLocation.locationId;
            }
        }

        listener.onFindTakeaways(new PaymentSource(preferredLocationId, null));
    }

    @OnClick(R.id.button_location)
    void onLocationClicked()
    {
        // Popup rows, in order: all orders, each saved location with its own count, then
        // collection orders; the current key is marked as selected.
        ArrayList<LocationsListPopup.LocationItem> items = new ArrayList<>();
        items.add(new LocationsListPopup.LocationItem(ALL_ORDERS, getString(2131296558), getOrdersForLocation(ALL_ORDERS).size()));

        for (Location2 address : UserSession.getCurrent().location.locations)
        {
            List<OrderHistory.HistoryOrder> orders = getOrdersForLocation(address.locationId);
            int count = orders != null ? orders.size() : 0;
            items.add(new LocationsListPopup.LocationItem(address, count));
        }
        items.add(new LocationsListPopup.LocationItem(COLLECTION_ORDERS, getString(2131296654), getOrdersForLocation(COLLECTION_ORDERS).size()));

        new LocationsListPopup.Builder()
                .setAnchor()
                .setItems(items)
                .setSelectedId(locationId)
                .show(this);
    }

    /**
     * e is null when called from onViewCreated. The dialog offers retry and cancel actions and
     * uses the same tag as the order-loading dialog.
     */
    public final void showLoadError(Throwable e)
    {
        FragmentAlertDialog.from(this).setTitle(2131296737).setMessage(2131296738)
                .setPositiveButton(2131297041, new HistoryRetryClickListener(this))
                .setNegativeButton(2131296613, HistoryCancelClickListener.INSTANCE)
                .setError(e)
                .show("HISTORY_ORDER_ALERT", 1);
    }

    /**
     * Uses cancel rather than dismiss, so the dialog's cancel listener runs as well.
     */
    public static final void cancelDialog(DialogInterface dialog1)
    {
        dialog1.cancel();
    }

    /**
     * Replaces priceInfo with a PaymentSource for the order's location, and swaps in the saved
     * Location2 when the session knows that id. Otherwise the order keeps its own location. The
     * order is then handed to the host with tab index 2.
     */
    @Override
    public final void onOrderClick(Order order)
    {
        String locationId = order.location.locationId;
        order.priceInfo = new PaymentSource(locationId, null);
        Location2 location = UserSession.getCurrent().location.findLocation(locationId, false);
        if (location != null)
        {
            order.location = location;
        }
        listener.onOrderChanged(order, 2);
    }

    @Override
    public final void onRateOrder(Order order)
    {
        OrderIdBundle orderIdBundle = new OrderIdBundle();
        orderIdBundle.setOrderId(order.orderId);
        OrderReviewActivity.startForResult(this, orderIdBundle);
    }

    /**
     * The null check ensures that many rows failing at once open only one dialog; onPause resets
     * the field.
     */
    @Override
    public final void onLoadingError(Throwable e)
    {
        if (alertDialog == null)
        {
            alertDialog = FragmentAlertDialog.from(this).setTitle(2131296802).setMessage(2131296801)
                    .setPositiveButton(2131297041, new OrderRetryClickListener(this))
                    .setOnDismissListener(new OrderErrorDismissListener(this))
                    .setError(e)
                    .show("HISTORY_ORDER_ALERT", 1);
        }
    }
}
