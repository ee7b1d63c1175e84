/*
 * Shows the signed-in home screen: a greeting header, a strip of recent orders, restaurant
 * sections, a cuisine grid, the account balance and the chosen location. Everything shown comes
 * from one HomeData object, which loadDashboard and refreshData rebuild and updateSections
 * renders, and which is saved to and restored from the instance state bundle. Loads are RxJava
 * chains that run on background schedulers, deliver on the main thread and are added to a
 * CompositeSubscription that is created in onCreate, filled again on every onResume and cleared in
 * onPause. Tapping a recent order goes through reorder, whose open-later dialog reports back
 * through onActivityResult with request code 105. Navigation is handed to the host activity
 * through HomeNavigator, which onAttach casts from the context.
 */
package com.raldador.screen.home;

import com.raldador.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbar;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.WindowInsetsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldador.common_ui.widget.PinnedToolbar;
import com.raldador.common_ui.widget.SwipeRefreshLayout;
import com.raldador.common_ui.widget.TopCropImageView;
import com.raldador.screen.CheckoutButtonFragment;
import com.raldador.screen.appbar.AppBar;
import com.raldador.screen.drawer.DrawerFragment;
import com.raldador.screen.order.OrderFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

import unnamed.AlertDialogBuilder;
import unnamed.GaEventTracker;
import unnamed.AppBarConfig;
import unnamed.UserSession;
import unnamed.Order;
import unnamed.BaseFragment;
import unnamed.BasketItemOption;
import unnamed.ColorResolver;
import rx.subscriptions.CompositeSubscription;
import unnamed.CurrencyFormatter;
import unnamed.DashboardSeeAllOrdersTracker;
import unnamed.TimeUtils;
import unnamed.HomeData;
import unnamed.HomeEvent;
import unnamed.HomeResponse;
import unnamed.PaymentSource;
import unnamed.MainThreadScheduler;
import unnamed.MathUtils;
import rx.Observable;
import unnamed.RestaurantInfoDialog;
import unnamed.OpeningHours;
import unnamed.OrderStatusLoader;
import unnamed.Restaurant;
import unnamed.OrderRatingStore;
import unnamed.ServiceType;
import unnamed.PreferredLocations;
import unnamed.Postcode;
import unnamed.ActivityNavigator;
import unnamed.ReorderHelper;
import unnamed.RestaurantEntry;
import unnamed.RestaurantSection;
import unnamed.RestaurantSection2;
import unnamed.OpeningStatus;
import unnamed.RestaurantChecks;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import unnamed.ScrollViewHelper;
import rx.Subscription;
import unnamed.TransitionBundle;
import unnamed.Cuisine;
import unnamed.Location2;
import unnamed.HomeAppBarOffsetListener;
import unnamed.HomeBasketConsumer;
import unnamed.HomeActivityRefreshAction;
import unnamed.HomeAdapterRefreshConsumer;
import unnamed.HomeDetailFunction;
import unnamed.HomeDialogConfirmListener;
import unnamed.HomeDialogRetryListener;
import unnamed.HomeErrorConsumer;
import unnamed.HomeFeedFunction;
import unnamed.HomeFullReloadAction;
import unnamed.HomeItemSelectConsumer;
import unnamed.HomeLoadingConsumer;
import unnamed.HomeLocationConsumer;
import unnamed.HomeLogAction;
import unnamed.HomeReloadAction;
import unnamed.HomeRecentOrderClickListener;
import unnamed.HomeRefreshConsumer;
import unnamed.HomeRefreshDoneConsumer;
import unnamed.HomeRetryClickListener;
import unnamed.HomeRetryConsumer;
import unnamed.HomeSnackbarConsumer;
import unnamed.HomeStateFunction;
import unnamed.CuisineClickListener;
import unnamed.RestaurantSectionClickListener;
import unnamed.LogoRunnable;
import unnamed.SwipeColorSetup;
import unnamed.PaddedBackgroundSpan;

public class HomeLoggedInFragment extends BaseFragment {
    /**
     * Bundle key under which onSaveInstanceState stores the dashboard and onCreate reads it back.
     */
    private static final String PARAM_DASHBOARD = "DASHBOARD";
    /**
     * Compared with the parsed balance in updateAccountBalance; an exact 0 hides the amount.
     */
    private static final float NO_BALANCE = 0;

    @BindView(2131755294)
    public ImageView hhLogo;
    private CuisinesAdapter cuisinesAdapter;
    private RestaurantsSectionsAdapter restaurantsAdapter;

    public HomeNavigator navigator;

    @BindView(2131755746) AppBarLayout appBarLayout;
    @BindView(R.id.home_title) TextView homeTitle;

    @BindView(2131755758) public CollapsingToolbar collapsingToolbar;

    @BindView(2131755944) TextView accountBalanceAmount;
    @BindView(2131755761) TextView orderHistory;
    @BindView(R.id.user_location_name) TextView userLocationName;
    @BindView(2131755771) View postcodeContainer;

    @BindView(R.id.coordinator_layout) public CoordinatorLayout coordinatorLayout;
    @BindView(2131755760) RelativeLayout contentContainer;
    @BindView(2131755773) TextView findRestaurantsBtn;
    @BindView(2131755759) TopCropImageView headerImage;

    @BindView(2131755743) public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(2131755767) public View shadowView;
    @BindView(R.id.toolbar) public PinnedToolbar toolbar;

    @BindView(2131755764) RecyclerView cuisinesView;
    @BindView(2131755763) TextView cuisinesSection;

    @BindView(R.id.restaurants) RecyclerView restaurantsView;

    @BindView(2131755757) RecyclerView ordersView;

    @BindView(2131755765) TextView seeAllRestaurantsLink;

    public String locationKey;
    /**
     * Starts as an empty HomeData so updateSections can read its lists before any load has
     * finished; onCreate replaces it with the saved copy when one exists.
     */
    public HomeData dashboard = new HomeData();

    private Unbinder unbinder;
    /**
     * Created in onCreate; every load and flag subscription is added here so a single clear in
     * onPause cancels them all.
     */
    private CompositeSubscription subscriptions;
    /**
     * Shared by refreshData and loadDashboard; each one unsubscribes the previous value first, so
     * only the latest dashboard load writes into the dashboard.
     */
    private Subscription dashboardSubscription;
    /**
     * Tracks the status stream for the active order so subscribeBasket can cancel it before it
     * starts another.
     */
    private Subscription basketSubscription;


    private AppBarLayout.OnOffsetChangedListener offsetListener;

    /**
     * Kept as a field so setOrdersPadding can switch whether side spacing is included.
     */
    private SpacingDecoration ordersSpacing;
    private RecyclerView.OnScrollListener ordersScrollListener;
    /**
     * Read by the orders scroll listener to decide whether pull-to-refresh is enabled again once
     * the horizontal scroll stops.
     */
    public boolean scrollRefreshEnabled;

    private Runnable logoRunnable;
    public RecentOrdersAdapter ordersAdapter;
    /**
     * Kept as a field so updateSections can change the column count to match the number of
     * cuisines.
     */
    private GridLayoutManager cuisinesLayoutManager;

    public Snackbar snackbar;

    public ReorderHelper presenter;

    @BindView(2131755766) ImageView paymentIconsLogo;
    @BindView(2131755768) ViewGroup checkoutButtonViewGroup;
    private CheckoutButtonFragment checkoutButtonFragment;

    /**
     * Takes no arguments; all state comes from the saved bundle or from later loads.
     */
    public static HomeLoggedInFragment newInstance() {
        final HomeLoggedInFragment fragment = new HomeLoggedInFragment();
        return fragment;
    }

    /**
     * Returns the insets unchanged.
     */
    public static final WindowInsetsCompat passInsets(WindowInsetsCompat insets) {
        return insets;
    }

    /**
     * Returns the observable from the session's profile refresh without subscribing to it.
     */
    public static final Observable loadUser(UserSession session) {
        return session.refreshProfile();
    }

    /**
     * Returns the response unchanged.
     */
    public static final HomeResponse passResponse(HomeResponse response) {
        return response;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement HomeNavigator, otherwise this cast throws
        // ClassCastException while the fragment is being attached.
        navigator = (HomeNavigator) context;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here rather than in onResume so it exists before any load is started, and it
        // lasts for the whole life of the fragment.
        subscriptions = new CompositeSubscription();

        // On first creation there is no bundle, so the empty dashboard from the field stays in
        // place.
        if (savedInstanceState != null && savedInstanceState.containsKey(PARAM_DASHBOARD)) {
            dashboard = (HomeData) savedInstanceState.getSerializable(PARAM_DASHBOARD);
        }
    }

    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(2130968751, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        AppBar.setConfig(this, AppBarConfig.builder(getContext()) //
            .setShowBackArrow(false) //
            .setTitleRes(2131296811) //
            .setTintList(ColorResolver.getColorStateList(getContext(), 2131624218)) //
            .setBackgroundColor(0) //
            .setToolbar(toolbar) //
            .config);

        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attached once per view, before the lists and listeners are set up.
        presenter = ReorderHelper.attach(this);

        int trigger = (int) getResources().getDimension(2131362019);
        swipeRefreshLayout.setDistanceToTriggerSync(trigger);
        ScrollViewHelper.setOnApplyWindowInsetsListener(swipeRefreshLayout, SwipeColorSetup.INSTANCE);

        logoRunnable = new LogoRunnable(this);
        // Posting defers the logo work until the view is attached and the runnable is taken off
        // the queue; onDestroyView removes it if it has not run yet.
        hhLogo.post(logoRunnable);

        // A pull to refresh runs the full refresh chain in refreshData.
        swipeRefreshLayout.setOnRefreshListener(this::refreshData);
        swipeRefreshLayout.setColorSchemeResources(2131624176);

        offsetListener = new HomeAppBarOffsetListener(this);
        appBarLayout.addOnOffsetChangedListener(offsetListener);

        bindHomeTitle();
        updateLocation();
        updateAccountBalance();

        // match the header image and the collapsing toolbar to the toolbar's measured height
        collapsingToolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation") //
            @Override public final void onGlobalLayout() {
                // The view may already be unbound when the layout pass comes in, so the field is
                // checked for null before it is used.
                if (collapsingToolbar != null) {
                    // The listener removes itself on the first call, so the heights are copied
                    // only once, from the first measured layout.
                    collapsingToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewGroup.LayoutParams layoutParams = headerImage.getLayoutParams();
                    layoutParams.height = collapsingToolbar.getMeasuredHeight();
                    headerImage.getLayoutParams().height = collapsingToolbar.getMeasuredHeight();
                    collapsingToolbar.getLayoutParams().height = collapsingToolbar.getMeasuredHeight();
                }
            }
        });

        ordersAdapter = new RecentOrdersAdapter(getContext());
        // A tap on an order goes through this listener; per the overview the reorder flow starts
        // there.
        ordersAdapter.setOnClickListener(new HomeRecentOrderClickListener(this));

        LinearLayoutManager ordersLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        int visiblePeek = getResources().getDimensionPixelOffset(2131362102);
        ordersSpacing = new SpacingDecoration(visiblePeek);
        // Side spacing starts on here; setOrdersPadding turns it off again when a single
        // full-width order is shown.
        ordersSpacing.setIncludeSides(getResources().getDimensionPixelOffset(2131362050));

        setupRecycler(ordersView, ordersAdapter, ordersLayoutManager, ordersSpacing);
        ordersView.setItemAnimator(null);
        ordersScrollListener = new RecyclerView.OnScrollListener() {
            // The horizontal order strip sits inside the pull-to-refresh layout, so refresh is
            // disabled while the strip moves and restored from scrollRefreshEnabled once it goes
            // idle, which keeps a sideways drag from starting a refresh.
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (swipeRefreshLayout != null) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        swipeRefreshLayout.setEnabled(scrollRefreshEnabled);
                    } else {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            }
        };
        ordersView.addOnScrollListener(ordersScrollListener);

        // Makes the horizontal strip snap so an item lines up with the start edge after a fling.
        new GravitySnapHelper(Gravity.START).attachToRecyclerView(ordersView);

        restaurantsAdapter = new RestaurantsSectionsAdapter(this.getContext(), new RestaurantSectionClickListener(this));

        LinearLayoutManager restaurantsLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        setupRecycler(restaurantsView, restaurantsAdapter, restaurantsLayoutManager, null);

        cuisinesAdapter = new CuisinesAdapter(this.getContext(), new CuisineClickListener(this));

        // Starts with three columns; updateSections changes this to two when there are fewer than
        // five cuisines.
        cuisinesLayoutManager = new GridLayoutManager(getContext(), 3);
        setupRecycler(cuisinesView, cuisinesAdapter, cuisinesLayoutManager, null);

        // Renders whatever dashboard is present now, which is either the restored copy or the
        // empty default, before any network load.
        updateSections();

        FragmentManager fm = getChildFragmentManager();
        // After recreation the child fragment manager has already restored the checkout button, so
        // the existing one is reused and no second copy is added.
        checkoutButtonFragment = (CheckoutButtonFragment) fm.findFragmentById(checkoutButtonViewGroup.getId());
        if (checkoutButtonFragment == null) {
            checkoutButtonFragment = CheckoutButtonFragment.newInstance();
            fm.beginTransaction() //
                .replace(checkoutButtonViewGroup.getId(), checkoutButtonFragment, null) //
                .commit();
            // Runs the commit at once so the child fragment is attached before onResume calls
            // setShown on it.
            fm.executePendingTransactions();
        }
    }

    /**
     * Used for all three lists; a null decoration adds nothing.
     */
    private static void setupRecycler(RecyclerView recyclerView, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layout, RecyclerView.ItemDecoration decor) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layout);
        if (decor != null) {
            recyclerView.addItemDecoration(decor);
        }

        // Nested scrolling is off, so the lists do not dispatch nested scroll events to the
        // surrounding coordinator layout.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Decides what tapping a recent order does, in priority order: an order id found in the rating
     * store only logs an event and reloads orders; the order that is already the current basket
     * returns home; a closed restaurant gets a retry dialog; otherwise the deals and opening state
     * choose between a confirm dialog, the info dialog or a direct load.
     */
    public final void reorder(Order order) {
        final Restaurant restaurant = order.restaurant;
        if (OrderRatingStore.isRecentOrderId(getContext(), order.orderId)) {
            // Only decides which analytics event is logged, today's order versus an earlier one.
            if (DateUtils.isToday(order.target.getMillis())) {
                GaEventTracker.logEvent(getActivity(), HomeEvent.TODAYS_ORDER_HOME);
            } else {
                GaEventTracker.logEvent(getActivity(), HomeEvent.PAST_ORDER_HOME);
            }
            reloadOrders();
        } else if (order.orderId.equals(Order.getCurrent().orderId)) {
            navigator.onReturnHome();
        } else if (restaurant.isClosed()) {
            AlertDialogBuilder.withFragment(this) //
                .setTitle(getString(2131297054)) //
                .setPositiveButton(getString(2131297208), new HomeDialogRetryListener(this, restaurant)) //
                .setNegativeButton(getString(2131296613), null) //
                .show();
        } else {
            // The deal is looked up at the current UK time, and only an active deal marked for
            // collection counts.
            final OpeningHours deals = restaurant.deals;
            final boolean hasDeals = deals != null && deals.hasDeals();
            final BasketItemOption deal = hasDeals ? deals.getDealAt(TimeUtils.ukCalendar()) : null;
            final boolean showCollectionDeal = deal != null && deal.isActive() && deal.collection;

            final boolean recentlyOpened = RestaurantChecks.isRecentlyOpened(restaurant);
            if (recentlyOpened) {
                // A null service lets the confirm listener carry on without forcing a service
                // type; with a collection deal it is COLLECTION.
                ServiceType service = showCollectionDeal ? ServiceType.COLLECTION : null;
                AlertDialogBuilder.withFragment(this) //
                    .setTitle(showCollectionDeal ? 2131296652 : 2131296649) //
                    .setMessage(getString(showCollectionDeal ? 2131296833 : 2131296835,
                        TimeUtils.formatSeconds(restaurant.lastUpdated))) //
                    .setPositiveButton(2131297026, new HomeDialogConfirmListener(this, order, service))
                    .setNegativeButton(2131296613, null)
                    .show();
            } else if (OpeningStatus.OPEN_LATER.equals(restaurant.status) || showCollectionDeal) {
                final Bundle data = new Bundle();
                // onActivityResult reads the order back from this same key after the dialog
                // returns.
                data.putSerializable("ORDER_KEY", order);
                RestaurantInfoDialog dialog = RestaurantInfoDialog.newInstance(restaurant, 2, data);
                // Request code 105 is the one onActivityResult checks for.
                dialog.setTargetFragment(this, 105);
                dialog.showFor(this, null, 0);
            } else {
                loadOrderAndContinue(order, null);
            }
        }
    }

    /**
     * Loads the order with its settings on the io scheduler and hands the result to
     * HomeItemSelectConsumer on the main thread; the subscription goes into the composite so
     * onPause stops it.
     */
    public final void reloadOrders() {
        final Subscription subscription = OrderFragment //
            .loadOrderWithSettings(getActivity()) //
            .subscribeOn(Schedulers.io()) //
            .observeOn(MainThreadScheduler.mainThread()) //
            .doOnSubscribe(new HomeLogAction(this))
            .doAfterTerminate(() -> ActivityNavigator.hide("HomeLoggedInFragment")) //
            .subscribe(new HomeItemSelectConsumer(this), new HomeErrorConsumer(this));
        subscriptions.add(subscription);
    }

    /**
     * Loads the order by id in the background; HomeBasketConsumer gets the result together with
     * the chosen service, which may be null, and on error HomeSnackbarConsumer gets the order.
     */
    public final void loadOrderAndContinue(Order order, ServiceType service) {
        final Subscription subscription = Order //
            .loadOrder(order.orderId) //
            .subscribeOn(Schedulers.io()) //
            .observeOn(MainThreadScheduler.mainThread()) //
            .doOnSubscribe(new HomeActivityRefreshAction(this)) //
            .doAfterTerminate(() -> ActivityNavigator.hide(this))
            .subscribe(new HomeBasketConsumer(this, service), new HomeSnackbarConsumer(this, order));
        subscriptions.add(subscription);
    }

    /**
     * Pushes the current dashboard into the three adapters and sets visibility, widths and the
     * header overlap to match; it is called from onViewCreated and after each completed load.
     */
    public final void updateSections() {
        List<Order> orders = dashboard.recentOrders;
        toggleVisibilityOf(!orders.isEmpty(), ordersView, orderHistory);
        if (!orders.isEmpty()) {
            final Order activeOrder = findActiveOrder();
            // An order that matches the stored id only takes over the whole strip when the store
            // also reports a recent order; otherwise the normal list is shown.
            if (activeOrder != null && OrderRatingStore.isRecentOrder(getContext())) {
                // if there's an active order, then just display the one order full-width
                final List<Order> activeOrders = new ArrayList<>();
                activeOrders.add(activeOrder);
                ordersAdapter.setOrders(activeOrders);
                // View type 0 is the single full-width layout and type 1 the compact list item;
                // the padding and width below are set to match each type.
                ordersAdapter.setItemViewType(0);
                setOrdersPadding(true);
                final ViewGroup.LayoutParams params = ordersView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                ordersView.setLayoutParams(params);
            } else {
                // take only the most recent 3
                orders = new ArrayList<>(orders.subList(0, Math.min(orders.size(), 3)));
                ordersAdapter.setOrders(orders);
                ordersAdapter.setItemViewType(1);
                setOrdersPadding(false);
                final ViewGroup.LayoutParams params = ordersView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                ordersView.setLayoutParams(params);
            }
            ordersAdapter.notifyDataSetChanged();
        }
        // orders may have been replaced by the shortened copy, but the copy is empty only when the
        // original was, so this test gives the same result either way.
        final boolean showOrdersSection = !orders.isEmpty();
        ViewGroup.LayoutParams lp = contentContainer.getLayoutParams();
        CoordinatorLayout.LayoutParams coordinatorLp = (CoordinatorLayout.LayoutParams) lp;
        AppBarLayout.ScrollingViewBehavior behavior = (AppBarLayout.ScrollingViewBehavior) coordinatorLp.getBehavior();
        // The content container may have no behaviour set, so the overlap is only changed when one
        // is present.
        if (behavior != null) {
            if (showOrdersSection) {
                // With orders shown, the content is pulled up by this dimension over the app bar;
                // with no orders it sits flush.
                int overlayTop = getResources().getDimensionPixelOffset(2131362047);
                behavior.setOverlayTop(overlayTop);
            } else {
                behavior.setOverlayTop(0);
            }
        }

        final List<RestaurantSection2> sections = dashboard.sections;
        // Placeholders are reset on every call, so they only show while the dashboard is
        // completely empty.
        restaurantsAdapter.setPlaceholdersCount(0);
        if (!sections.isEmpty()) {
            restaurantsAdapter.setRestaurantsSections(sections);
        } else if (dashboard.isEmpty()) {
            restaurantsAdapter.setPlaceholdersCount(3);
        }
        restaurantsAdapter.notifyDataSetChanged();

        final List<Cuisine> cuisines = dashboard.cuisines;
        final boolean showCuisines = !cuisines.isEmpty();
        toggleVisibilityOf(showCuisines, cuisinesView, cuisinesSection);
        final Postcode location = dashboard.location;
        // dashboard.location must be non-null here, since it is formatted into the section title.
        cuisinesSection.setText(getString(2131296674, location.format()));
        cuisinesAdapter.setCuisines(cuisines);
        // Example: four cuisines give a two-column grid and five or more give three columns.
        cuisinesLayoutManager.setSpanCount(cuisines.size() < 5 ? 2 : 3);
        cuisinesAdapter.notifyDataSetChanged();

        seeAllRestaurantsLink.setText(getString(2131297206, location.format()));
        seeAllRestaurantsLink.setVisibility(sections.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * true adds padding on both sides of the strip and drops the decoration's side spacing, for
     * the single full-width order; false does the reverse for the scrolling list.
     */
    private void setOrdersPadding(boolean all) {
        if (all) {
            int padding = getResources().getDimensionPixelOffset(2131361830);
            ordersView.setPadding(padding, 0, padding, 0);
            ordersSpacing.setIncludeSides(false);
        } else {
            ordersView.setPadding(0, 0, 0, 0);
            ordersSpacing.setIncludeSides(true);
        }
    }

    /**
     * Hidden views use GONE, so they take up no space in the layout.
     */
    private static void toggleVisibilityOf(boolean isVisible, View... widgets) {
        for (View widget : widgets) {
            widget.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 105 is the request code given to OpenLaterDialog in reorder. The order is
        // reloaded when a service was chosen, or for any result code other than 2. Only a result
        // of 2 with no service stops here.
        if (105 == requestCode && data != null) {
            ServiceType service = (ServiceType) data.getSerializableExtra("SELECTED_SERVICE");
            if (service != null || resultCode != 2) {
                // The data must carry an "EXTRAS" bundle, because it is read without a null check.
                final Bundle arguments = data.getBundleExtra("EXTRAS");
                // The Basket comes back under the same "ORDER_KEY" key that reorder put
                // into the dialog's bundle.
                final Order order = (Order) arguments.getSerializable("ORDER_KEY");
                loadOrderAndContinue(order, service);
            }
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // The whole dashboard is saved, so a recreated screen can render the last data without
        // loading again.
        outState.putSerializable(PARAM_DASHBOARD, dashboard);
        super.onSaveInstanceState(outState);
    }

    @Override public void onResume() {
        super.onResume();

        // Logged on every resume, not just the first time the screen appears.
        ScreenTracker.logScreen(getActivity(), ScreenName.HOME_LOGGED_IN);

        // The three flag subscriptions are made again on each resume because onPause clears the
        // composite; each consumer is called on the main thread.
        final Subscription locationSubscription = UserSession.getCurrent().stateFlags //
            .observeFlag(1) //
            .observeOn(MainThreadScheduler.mainThread()) //
            .subscribe(new HomeLocationConsumer(this));
        subscriptions.add(locationSubscription);

        final Subscription retrySubscription = UserSession.getCurrent().stateFlags //
            .observeFlag(16) //
            .observeOn(MainThreadScheduler.mainThread()) //
            .subscribe(new HomeRetryConsumer(this));
        subscriptions.add(retrySubscription);

        final Subscription loadingSubscription = UserSession.getCurrent().stateFlags //
            .observeFlag(2) //
            .observeOn(MainThreadScheduler.mainThread()) //
            .subscribe(new HomeLoadingConsumer(this));
        subscriptions.add(loadingSubscription);

        final Postcode postcode = dashboard.location;
        // A load starts only for a valid postcode, and only if no cached home exists for it or the
        // dashboard is empty. Example: a restored, non-empty dashboard whose postcode is still
        // cached is shown as it is, with no load.
        if (postcode.isValid() && (!HomeData.hasCachedHome(postcode) || dashboard.isEmpty())) {
            loadDashboard();
        }

        // Run on resume as well as after loads, because onPause cancelled the previous status
        // stream.
        subscribeBasket();

        final boolean isBasketVisible = !Order.getCurrent().isItemsEmpty();
        // The checkout button is shown only when the basket has items, and the payment icons'
        // bottom margin is switched to one of two dimensions to match.
        checkoutButtonFragment.setShown(isBasketVisible);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) paymentIconsLogo.getLayoutParams();
        if(isBasketVisible) {
            lp.bottomMargin = (int) getResources().getDimension(2131362037);
        } else {
            lp.bottomMargin = (int) getResources().getDimension(2131361834);
        }

        paymentIconsLogo.setLayoutParams(lp);

    }

    private void subscribeBasket() {
        // Cancels any earlier status stream so that at most one is running from this method.
        if (basketSubscription != null) {
            basketSubscription.unsubscribe();
            basketSubscription = null;
        }

        final Order activeOrder = findActiveOrder();
        // Same condition as in updateSections: a status stream is started only for an active order
        // that matches the stored id while the store reports a recent order.
        if (activeOrder != null && OrderRatingStore.isRecentOrder(getContext())) {
            final OrderStatusLoader loader = new OrderStatusLoader(getContext());
            basketSubscription = loader.loadWithRefresh(activeOrder) //
                .subscribe(new HomeAdapterRefreshConsumer(this),
                    error -> {
                        // A failed status load leaves the order shown as it was.
                    });
            subscriptions.add(basketSubscription);
        }
    }

    @Override public void onPause() {
        super.onPause();

        // Dismisses any error snackbar and stops the spinner before the loads that would hide them
        // are cancelled.
        hideLoading();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // clear unsubscribes every load and flag subscription but leaves the composite usable, so
        // onResume can add to it again.
        subscriptions.clear();
    }

    @Override public void onDestroyView() {
        // Listeners and the posted logo runnable are removed first, while the views are still
        // bound.
        appBarLayout.removeOnOffsetChangedListener(offsetListener);
        hhLogo.removeCallbacks(logoRunnable);
        ordersView.removeOnScrollListener(ordersScrollListener);
        // Setting the adapters to null detaches them from the RecyclerViews that are being
        // destroyed.
        ordersView.setAdapter(null);
        restaurantsView.setAdapter(null);
        cuisinesView.setAdapter(null);
        // Unbinding comes last because the calls above use the bound views.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Returns the first recent order whose id matches the id stored in OrderRatingStore, or null
     * when no id is stored or nothing matches.
     */
    private Order findActiveOrder() {
        String activeId = OrderRatingStore.getOrderId(getContext());
        Order result = null;
        for (Order order : dashboard.recentOrders) {
            if (activeId != null && activeId.equals(order.orderId)) {
                result = order;
                break;
            }
        }
        return result;
    }

    /**
     * Full refresh triggered by pull-to-refresh: it invalidates the home for the current postcode,
     * refreshes the user session, maps that through HomeStateFunction and HomeFeedFunction into a
     * HomeResponse, and rebuilds the dashboard on the main thread.
     */
    public final void refreshData() {
        if (dashboardSubscription != null) {
            dashboardSubscription.unsubscribe();
        }

        // Called before the chain is built, so the feed fetched later in the chain comes after the
        // invalidation.
        HomeData.invalidateHome(dashboard.location);

        final UserSession session = UserSession.getCurrent();
        dashboardSubscription = UserSession.getCurrent() //
            .refreshAll() //
            .flatMap(new HomeStateFunction(session)) //
            .flatMap(new HomeFeedFunction(this)) //
            .subscribeOn(Schedulers.io()) //
            .observeOn(MainThreadScheduler.mainThread()) //
            .doOnSubscribe(new HomeReloadAction(this)) //
            .doAfterTerminate(this::hideRefreshing) //
            .subscribe(response -> {
                final HomeData dashboard = this.dashboard;
                // The shared dashboard is emptied before it is filled, so sections, cuisines and
                // orders from the previous load are not duplicated.
                dashboard.clearAll();

                final List<RestaurantSection2> sections = dashboard.sections;
                final List<RestaurantSection2> res = new ArrayList<>();
                for (RestaurantSection section : response.restaurants) {
                    final List<Restaurant> entries = new ArrayList<>();
                    for (RestaurantEntry entry : section.list) {
                        entries.add(Restaurant.create(entry));
                    }
                    // The flag is true for any style other than "default". Example: "default"
                    // gives false, another style string gives true, and a null style also gives
                    // true.
                    res.add(new RestaurantSection2(section.header, section.action, entries, !"default".equals(section.style)));
                }
                sections.addAll(res);
                dashboard.cuisines.addAll(response.cuisinesInYourArea);
                dashboard.recentOrders.addAll(response.toRecentOrders());
                updateSections();
                // The active order can change with the new recent orders, so the status stream is
                // started again.
                subscribeBasket();
            }, new HomeRefreshConsumer(this));
        // Added to the composite as well, so onPause cancels it along with the rest.
        subscriptions.add(dashboardSubscription);
    }

    /**
     * Initial load used from onResume; it fetches the home for the dashboard's postcode and fills
     * the dashboard the same way refreshData does, with HomeRefreshDoneConsumer taking errors.
     */
    public final void loadDashboard() {
        if (dashboardSubscription != null) {
            dashboardSubscription.unsubscribe();
        }

        // zip waits for both sources, so the result arrives no sooner than 700 ms after
        // subscribing. Example: a fetch that takes 200 ms is delivered at about 700 ms, while one
        // that takes 1.5 s is delivered at about 1.5 s.
        dashboardSubscription = Observable.zip(Observable.timer(700L, TimeUnit.MILLISECONDS), dashboard.fetchHome(), HomeDetailFunction.INSTANCE) //
            .subscribeOn(Schedulers.newThread()) //
            .observeOn(MainThreadScheduler.mainThread()) //
            .doOnSubscribe(new HomeFullReloadAction(this))
            .doAfterTerminate(this::hideRefreshing)
            .subscribe(response -> {
                final HomeData dashboard = this.dashboard;
                dashboard.clearAll();

                final List<RestaurantSection2> sections = dashboard.sections;
                final List<RestaurantSection2> res = new ArrayList<>();
                for (RestaurantSection section : response.restaurants) {
                    final List<Restaurant> entries = new ArrayList<>();
                    for (RestaurantEntry entry : section.list) {
                        entries.add(Restaurant.create(entry));
                    }
                    res.add(new RestaurantSection2(section.header, section.action, entries, !"default".equals(section.style)));
                }
                sections.addAll(res);
                dashboard.cuisines.addAll(response.cuisinesInYourArea);
                dashboard.recentOrders.addAll(response.toRecentOrders());
                updateSections();
                subscribeBasket();
            }, new HomeRefreshDoneConsumer(this));
        subscriptions.add(dashboardSubscription);
    }

    /**
     * The null check makes this a no-op when the views are not bound, such as before onCreateView
     * or after onDestroyView.
     */
    public final void updateAccountBalance() {
        if (accountBalanceAmount != null) {
            final float balance = MathUtils.parseAmount(UserSession.getCurrent().account.balance);
            final String balanceText = getString(2131296808, CurrencyFormatter.formatCurrency(balance));
            accountBalanceAmount.setText(balanceText);
            // INVISIBLE rather than GONE, so a zero balance keeps its space in the layout.
            accountBalanceAmount.setVisibility(balance == NO_BALANCE ? View.INVISIBLE : View.VISIBLE);
            // Also refreshes the balance in the drawer, so findDrawer must find one in the host
            // activity.
            DrawerFragment.findDrawer(getActivity()).updateBalance();
        }
    }

    /**
     * Chooses the location: the one saved under locationKey if there is a key, but a stored
     * preferred location that differs from it wins and empties the dashboard. Example: with no key
     * and a stored preferred location, the preferred one is used and the dashboard is cleared;
     * with neither, both the find button and pull-to-refresh are disabled.
     */
    public final void updateLocation() {
        Location2 location = !TextUtils.isEmpty(locationKey) ? //
            UserSession.getCurrent().location.findLocation(locationKey, false) : // look for this location
            null;
        final Location2 preferred = PreferredLocations.getPreferredLocation(getContext()); // check stored location
        if (preferred != null && !preferred.equals(location)) {
            dashboard.clearAll();
            location = preferred;
        }
        if (location != null) {
            // The key and postcode are stored so later loads and the click handlers use the chosen
            // location.
            locationKey = location.locationId;
            dashboard.location = location.postcode;
            userLocationName.setText(location.name);
            findRestaurantsBtn.setEnabled(true);
            swipeRefreshLayout.setEnabled(true);
        } else {
            findRestaurantsBtn.setEnabled(false);
            swipeRefreshLayout.setEnabled(false);
        }
    }

    public final void bindHomeTitle() {
        final int textPadding = getResources().getDimensionPixelOffset(2131362128);
        final int radius = getResources().getDimensionPixelOffset(2131362102);
        // The shadow radius is capped at 24 px. Example: a 32 px dimension gives 24, and a 16 px
        // one gives 16.
        final int shadowRadius = Math.min(24, radius);
        // Colour 0 is fully transparent and the offsets are zero.
        homeTitle.setShadowLayer(shadowRadius, 0, 0, 0);
        homeTitle.setPadding(shadowRadius, textPadding, shadowRadius, textPadding);

        final String name = UserSession.getCurrent().getDisplayName();
        final String title = getString(2131296810, name);
        final SpannableString str = new SpannableString(title);
        final int bgColor = ColorResolver.getColor(getContext(), 2131624076);
        // The span covers the whole title and gets the same radius and vertical padding used for
        // the view's padding.
        str.setSpan(new PaddedBackgroundSpan(bgColor, shadowRadius, textPadding), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        homeTitle.setText(str);
    }

    @OnClick void onFindRestaurants() {
        // Passes the current locationKey, which may be null if updateLocation found no location.
        navigator.onFindTakeaways(new PaymentSource(locationKey, null));
    }

    @OnClick void onSelectLocationClick() {
        // The postcode container view is passed along in the transition bundle.
        navigator.openPostcodeEntry(new TransitionBundle(postcodeContainer));
    }

    @OnClick void onSeeAllOrders() {
        DashboardSeeAllOrdersTracker.trackSeeAllOrders(getContext());
        // Logs a tracking event first, then opens the order list for the current location key.
        navigator.openOrders(locationKey);
    }

    /**
     * Only starts the pull-to-refresh spinner.
     */
    public final void showContent() {
        swipeRefreshLayout.setRefreshing(true);
    }

    public final void hideRefreshing() {
        // Also enables the layout, so pull-to-refresh is available again after any load ends, even
        // when updateLocation had disabled it.
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * An indefinite snackbar stays until it is dismissed; onPause calls hideLoading.
     */
    public final void showError() {
        // The snackbar is kept in a field so hideLoading can dismiss it later; its action runs
        // HomeRetryClickListener.
        snackbar = Snackbar.make(coordinatorLayout, 2131296741, Snackbar.LENGTH_INDEFINITE) //
            .setAction(2131297041, new HomeRetryClickListener(this));
        snackbar.show();
    }

    public final void hideLoading() {
        // The field is cleared after dismissing, so later calls do nothing until showError runs
        // again.
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    /**
     * Implemented by the host activity, which onAttach casts from the context; every screen change
     * from this fragment goes through these callbacks.
     */
    public interface HomeNavigator {
        void onReturnHome();

        void onFindTakeaways(PaymentSource location);

        void openRestaurant(PaymentSource location, Restaurant order);

        void openMenu(PaymentSource location, String restaurantId);

        void onOrderChanged(Order order, int page);

        void openPostcodeEntry(TransitionBundle bundle);

        void openOrders(String locationId);
    }
}
