/*
 * Shows one restaurant's menu under a collapsing app bar, with an offers card, a recommended strip
 * and expandable menu sections merged into one RecyclerView. Item taps pass through opening-status
 * and restriction checks, then go to a direct basket add or to the item composer. Restaurant and
 * menu data arrive through RxJava observables that run on the io scheduler and are handled on the
 * main thread, while screenState and searchState decide what updateScreenState draws. Two
 * CompositeSubscriptions split lifetimes: subscriptions lasts from onResume to onPause,
 * viewSubscriptions from onViewCreated to onDestroyView. onViewStateRestored depends on the layout
 * manager and viewSubscriptions that onViewCreated sets up.
 */
package com.raldador.screen.restaurant;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.AppBarLayoutHelper;
import android.support.design.widget.CollapsingToolbar;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldador.R;
import com.raldador.common_ui.SnapLinearLayoutManager;
import com.raldador.common_ui.adapter.MergerAdapter;
import com.raldador.common_ui.decoration.SpaceDecoration;
import com.raldador.common_ui.widget.NetworkImageView;
import com.raldador.common_ui.widget.PinnedToolbar;
import com.raldador.common_ui.widget.SearchInput;
import com.raldador.screen.CheckoutButtonFragment;
import com.raldador.screen.appbar.AppBar;
import com.raldador.screen.checkout.basket.OrderBasketFragment;
import com.raldador.screen.menu_item.MenuItemComposerActivity;
import com.raldador.screen.restaurant.recommended.RecommendedView;
import com.raldador.screen.restaurant.restaurant_info.RestaurantInfoActivity;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

import unnamed.PaddedBackgroundSpan;
import unnamed.AlertDialogBuilder;
import unnamed.OrderItemHelper;
import unnamed.KeyboardVisibilityFragment;
import unnamed.CurrencyFormatter;
import unnamed.AppLinks;
import unnamed.UriSource;
import unnamed.BaseNavigationActivity;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import unnamed.AdjustSignUpEvent;
import unnamed.AdjustLoginEvent;
import unnamed.BasketEventTracker;
import unnamed.RestaurantOffersTracker;
import unnamed.GaEventTracker;
import unnamed.MenuScreenEvent;
import unnamed.AddToCartTracker;
import unnamed.ProductDetailsTracker;
import unnamed.PaymentSource;
import unnamed.Order;
import unnamed.MenuItem2;
import unnamed.ServiceType;
import unnamed.BasketItemOption;
import unnamed.OpeningHours;
import unnamed.Restaurant;
import unnamed.RestaurantOffers;
import unnamed.OpeningStatus;
import unnamed.Menu2;
import unnamed.MenuItem4;
import unnamed.Restriction;
import unnamed.Location2;
import unnamed.UserSession;
import unnamed.TimeUtils;
import unnamed.BaseFragment;
import unnamed.AppBarConfig;
import unnamed.MenuSearchExpandRunnable;
import unnamed.CheckoutOffsetListener;
import unnamed.MenuSearchQueryHandler;
import unnamed.MenuOffersClickListener;
import unnamed.MenuItemSelectHandler;
import unnamed.MenuSectionClickListener;
import unnamed.MenuClearSnapListener;
import unnamed.MenuItemClickListener2;
import unnamed.BasketPaddingOffsetListener;
import unnamed.AppBarOffsetListenerRemover;
import unnamed.AppBarOffsetListenerRemoverAlt;
import unnamed.BasketVisibilityHandler;
import unnamed.MenuRefreshListener;
import unnamed.MenuDataChangedHandler;
import unnamed.SearchClearClickListener;
import unnamed.MenuRetryClickListener;
import unnamed.ReviewsButtonDisableAction;
import unnamed.MenuDataLoadedHandler;
import unnamed.AppBarScrollListener;
import unnamed.MenuErrorHandler;
import unnamed.MenuDetailsSupplier;
import unnamed.LoadingShowAction;
import unnamed.LoadingHideAction;
import unnamed.MenuSectionLoadedHandler;
import unnamed.MenuErrorLogHandler;
import unnamed.LoadingIndicatorStartAction;
import unnamed.LoadingIndicatorStopAction;
import unnamed.MenuDetailsLoadedHandler;
import unnamed.LoadingDisallowHandler;
import unnamed.AppBarOffsetListenerUnsubscriber;
import unnamed.MenuDialogClickListener;
import unnamed.MenuDismissListener;
import unnamed.MenuDialogDismissClickListener;
import unnamed.MenuConfirmClickListener;
import unnamed.MenuToastShowRunnable;
import unnamed.SearchQueryApplyAction;
import unnamed.MenuLoadingStateHandler;
import unnamed.MenuSearchModeListener;
import unnamed.MenuQueryFilter;
import unnamed.RestaurantArgsBuilder;
import unnamed.RestaurantInfoBoolAction;
import unnamed.RestaurantInfoIntAction;
import unnamed.RestaurantInfoFlagAction;
import unnamed.MenuSearchState;
import unnamed.ScrollPositionSaver;
import unnamed.MenuItemSummary;
import unnamed.RestaurantArgs;
import unnamed.RestaurantText;
import unnamed.FromSuperscriptText;
import unnamed.DeviceConfig;
import unnamed.ThemeUtils;
import unnamed.RestaurantInfoDialog;
import unnamed.RestaurantChecks;
import unnamed.InputObservables;
import unnamed.ColorResolver;
import unnamed.StringUtils;
import unnamed.HtmlCompat;
import rx.Observable;
import rx.Subscription;
import unnamed.MainThreadScheduler;
import unnamed.EmptyAction2;
import rx.subscriptions.CompositeSubscription;
import unnamed.RxUtils;

public class MenuFragment extends BaseFragment implements UriSource, BaseNavigationActivity.BackHandler {
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbar collapsingToolbar;
    @BindView(R.id.emptyViewGroup)
    ViewGroup emptyViewGroup;
    @BindView(R.id.basketPanelViewGroup)
    public ViewGroup basketPanelViewGroup;
    @BindView(R.id.checkoutButtonViewGroup)
    public ViewGroup checkoutButtonViewGroup;
    @BindView(R.id.contentViewGroup)
    ViewGroup contentViewGroup;
    @BindView(R.id.emptyTextView)
    TextView emptyTextView;
    @BindView(R.id.emptyLinkView)
    TextView emptyLinkView;
    @BindView(R.id.restaurantImageView)
    NetworkImageView restaurantImageView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    /**
     * Created in onViewStateRestored and destroyed in onDestroyView; onOptionsItemSelected uses it
     * to lock scrolling and collapse the app bar when search opens.
     */
    public AppBarLayoutHelper appBarHelper;
    @BindView(R.id.loading)
    public RecyclerView loadingView;
    @BindView(R.id.shadowView)
    public View shadowView;
    @BindView(R.id.moreDetailsButton)
    public TextView moreDetailsButton;
    @BindView(R.id.reviewsButton)
    public TextView reviewsButton;
    /**
     * May be the only identifier when restaurant is null; currentRestaurantId tries restaurant.id,
     * then this field, then restaurantWebName.
     */
    public String restaurantId;
    public Restaurant restaurant;
    @BindView(R.id.searchInput)
    public SearchInput searchInput;
    public MenuExpandableAdapter menuAdapter;
    public SnapLinearLayoutManager layoutManager;
    public MergerAdapter adapter;
    public MenuSearchState searchState;
    public MenuOfferCard offerCard;
    public RecommendedView recommendedView;
    @BindView(R.id.toolbar)
    public PinnedToolbar toolbar;
    /**
     * True when onCreateView ran with saved state; trackRestaurantOpened then skips its events, so
     * a recreated view does not count as a new opening.
     */
    private boolean wasRestored;
    /**
     * Holds work tied to the resumed state (menu loads, basket history, keyboard listener);
     * onPause clears it, onResume fills it again, and onDestroy drops it.
     */
    private CompositeSubscription subscriptions;
    private String restaurantWebName;
    private Snackbar loadingSnackbar;
    /**
     * Starts at 0 or the saved SCREEN_STATE value. updateScreenState shows a retry Snackbar for 1,
     * an empty result with a clear-search link for 2, and normal content for any other value.
     */
    private int screenState;
    private Unbinder unbinder;
    /**
     * Assigned only in onActivityResult after the open-later dialog returns, and never cleared in
     * this class, so from then on addItem skips the open-later dialog for this fragment instance.
     */
    private boolean hasPendingAdd;
    private MenuItem searchMenuItem;
    /**
     * Service chosen in the open-later dialog; addItem passes it on only when the basket has no
     * service or belongs to another restaurant.
     */
    private ServiceType selectedService;
    /**
     * Holds listener and stream pairings that must end with the view; created in onViewCreated,
     * cleared and nulled in onDestroyView.
     */
    private CompositeSubscription viewSubscriptions;
    private PaymentSource locationSource;
    private RestaurantInfoFields infoFields;
    /**
     * Filled by resolveLocation from a saved postcode or the card number; sent with
     * Restaurant.fetch, and a non-empty value changes how describeDistance words the delivery
     * line.
     */
    private String deliveryLocation;
    /**
     * Reused from the child FragmentManager when it already exists; updateCheckoutButton requires
     * it, so that method only works after onViewCreated.
     */
    private CheckoutButtonFragment checkoutButtonFragment;
    public Toast toast;

    public static MenuFragment newInstance(RestaurantArgsBuilder builder) {
        MenuFragment fragment = new MenuFragment();
        // The builder's bundle becomes the fragment arguments, which onCreate reads on a fresh
        // start.
        fragment.setArguments(builder.args);
        return fragment;
    }

    public final void readArguments(RestaurantArgsBuilder builder) {
        // onCreate passes either the original arguments or the saved state here, so both bundles
        // must carry these keys for the restaurant to survive recreation.
        locationSource = (PaymentSource) builder.args.getSerializable("LOCATION_SOURCE");
        restaurant = (Restaurant) builder.args.getSerializable("RESTAURANT");
        restaurantId = builder.args.getString("RESTAURANT_ID");
        restaurantWebName = builder.args.getString("RESTAURANT_WEB_NAME");
    }

    public final void resolveLocation() {
        // A saved location found by its nonce wins. The card number is used only when no postcode
        // was found: with a nonce that matches nothing and a card number set, deliveryLocation
        // becomes the card number. locationSource must be non-null here.
        if (locationSource.hasNonce()) {
            Location2 location = UserSession.getCurrent().location.findLocation(locationSource.nonce, false);
            if (location != null) {
                deliveryLocation = location.postcode.value;
            }
        }
        if (deliveryLocation == null) {
            if (locationSource.hasCardNumber()) {
                deliveryLocation = locationSource.cardNumber;
            }
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Built here rather than in onViewCreated, after view state is restored; onDestroyView
        // destroys it and sets it to null.
        appBarHelper = new AppBarLayoutHelper(appBarLayout);
        AppBarScrollListener offsetListener = new AppBarScrollListener(this);
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        // The listener's paired subscription sits in viewSubscriptions, so it ends with the others
        // when onDestroyView clears that set.
        viewSubscriptions.add(RxUtils.toSubscription(new AppBarOffsetListenerUnsubscriber(this, offsetListener)));
        // Saving scroll position.
        ScrollPositionSaver positionSaver = new ScrollPositionSaver(layoutManager);
        // The same saver watches search expansion and, through SearchQueryApplyAction, query
        // application; both pairings end with the view.
        searchInput.addExpandListener(positionSaver);
        viewSubscriptions.add(RxUtils.toSubscription(new SearchQueryApplyAction(this, positionSaver)));
        // Bind to listen input changes.
        Subscription searchListener = InputObservables.searchInputChanges(searchInput)
                .doOnNext(new MenuLoadingStateHandler(this))
                .distinctUntilChanged()
                .doOnNext(new MenuSearchModeListener(this))
                .subscribe(EmptyAction2.empty(), t -> { throw new Error((Throwable) t); });
        // The loading handler sits before distinctUntilChanged, so it sees every search-input
        // event including repeats, while the search-mode listener sees only changes. Any stream
        // error is rethrown as an Error rather than dropped.
        viewSubscriptions.add(searchListener);
        // Raw text edits are de-duplicated, filtered by MenuQueryFilter, turned into strings, and
        // only then handed to MenuSearchQueryHandler as the new query.
        Subscription subscription = InputObservables.textChanges(searchInput.getEditText())
                .distinctUntilChanged()
                .filter(new MenuQueryFilter(this))
                .map(Object::toString)
                .subscribe(new MenuSearchQueryHandler(this), t -> { throw new Error((Throwable) t); });
        viewSubscriptions.add(subscription);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(2131886086, menu);
        searchMenuItem = menu.findItem(R.id.search);
        // The menu can be created after updateScreenState has already run with searchMenuItem
        // still null, so visibility is set again here once the item exists.
        updateSearchMenuItem();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.search:
                GaEventTracker.logEvent(getActivity(), MenuScreenEvent.SEARCH_ICON);
                // App bar scrolling is switched off before collapsing, and
                // MenuSearchExpandRunnable is handed to the collapse call; the search icon is the
                // only item handled here, and the rest go to the superclass.
                appBarHelper.enableAppBarScroll(false);
                appBarHelper.setCollapsed(true, new MenuSearchExpandRunnable(this));
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the request code showOpenLater gives the dialog; a result with no data intent is
        // ignored.
        if (requestCode == 102) {
            if (data != null) {
                selectedService = (ServiceType) data.getSerializableExtra("SELECTED_SERVICE");
                // Only a missing service together with resultCode 2 leaves the screen. Any other
                // result, even one with a null service, retries the add. Example: resultCode 2
                // with a service chosen still adds.
                if (selectedService == null && resultCode == 2) {
                    onDialogDismissed();
                } else {
                    hasPendingAdd = true;
                    // Get previous arguments.
                    Bundle extras = data.getBundleExtra("EXTRAS");
                    MenuItem4 item = (MenuItem4) extras.getSerializable("ADD_ITEM");
                    // Missing keys fall back to flat position -1 and automatic add enabled.
                    int itemPosition = extras.getInt("ITEM_FLAT_POSITION", -1);
                    boolean automaticAdd = extras.getBoolean("AUTOMATIC_ADD_ENABLED", true);
                    // Goes straight to checkAndAdd, so the opening-status checks in addItem are
                    // not repeated for this retry.
                    checkAndAdd(item, selectedService, itemPosition, automaticAdd);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscriptions = new CompositeSubscription();
        searchState = new MenuSearchState();
        // On recreation the saved state replaces the arguments, so the restaurant, query and
        // screen state set during use survive; on a fresh start menuAdapter.onRestore receives
        // null.
        Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
        readArguments(new RestaurantArgsBuilder(args));
        resolveLocation();
        // A missing QUERY gives a null query, meaning no search filter.
        searchState.setQuery(args.getString("QUERY", null));
        screenState = args.getInt("SCREEN_STATE", 0);
        menuAdapter = new MenuExpandableAdapter(getContext(), searchState);
        menuAdapter.onRestore(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recorded here because onCreateView is the first view callback to see the saved state.
        wasRestored = savedInstanceState != null;
        View view = inflater.inflate(2130968808, container, false);
        // The unbinder is released in onDestroyView; every @BindView field is valid only between
        // these two calls.
        unbinder = ButterKnife.bind(this, view);
        AppBar.setConfig(this, AppBarConfig.builder(getContext()).setToolbar(toolbar).setShowBackArrow(true).setTintList(ColorResolver.getColorStateList(getContext(), 2131624218)).config);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewSubscriptions = new CompositeSubscription();
        SpannableString moreDetails = new SpannableString(getString(2131296865));
        // Only the first string gets the underline; the space and second string are appended
        // plain. The reviews line in updateRestaurantInfo uses the same pattern.
        moreDetails.setSpan(new UnderlineSpan(), 0, moreDetails.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        moreDetailsButton.setText(TextUtils.concat(moreDetails, " ", getString(2131296705)));
        // Title. Rating. Cuisines. Delivery props.
        infoFields = new RestaurantInfoFields(view);
        if (DeviceConfig.isTablet(getContext())) {
            float basketWeight = ThemeUtils.getThemeFloat(getContext(), 2131362079);
            // The basket panel's share is taken from the theme and the content gets the rest.
            // Example: a basket weight of 0.3 places the guideline at 0.7.
            setGuidelinePercent(1.0f - basketWeight);
            FragmentManager manager = getChildFragmentManager();
            // After recreation the child FragmentManager already holds the basket fragment, so it
            // is added only once; executePendingTransactions attaches it at once instead of on a
            // later frame.
            if (manager.findFragmentById(basketPanelViewGroup.getId()) == null) {
                OrderBasketFragment basketFragment = OrderBasketFragment.newInstance(restaurantId, true);
                manager.beginTransaction().replace(basketPanelViewGroup.getId(), basketFragment, null).commit();
                manager.executePendingTransactions();
            }
            BasketPaddingOffsetListener offsetListener = new BasketPaddingOffsetListener(this);
            appBarLayout.addOnOffsetChangedListener(offsetListener);
            Subscription subscription = RxUtils.toSubscription(new AppBarOffsetListenerRemover(this, offsetListener));
            viewSubscriptions.add(subscription);
            // On tablets the basket panel's visibility follows the search input; errors become a
            // thrown Error.
            Subscription visibilityListener = InputObservables.searchInputChanges(searchInput)
                    .subscribe(new BasketVisibilityHandler(this), e -> { throw new Error(e); });
            viewSubscriptions.add(visibilityListener);
        }
        // The loading list uses a plain manager, while the menu list uses the snapping one kept in
        // the field, which openItemComposer later queries for item views.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        loadingView.setLayoutManager(layoutManager);
        this.layoutManager = new SnapLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(this.layoutManager);
        int spaceHeight = getResources().getDimensionPixelSize(2131361975);
        int spaceToTop = getResources().getDimensionPixelSize(2131362102);
        // The spacing adds the top spacing twice. Example: spaceHeight 8 px and spaceToTop 16 px
        // give 40 px.
        recyclerView.addItemDecoration(new SpaceDecoration(-1, spaceHeight + spaceToTop * 2));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Add and remove animations use the platform's short animation time, so section expand and
        // collapse stay quick.
        itemAnimator.setAddDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        itemAnimator.setRemoveDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        recyclerView.setItemAnimator(itemAnimator);
        // Pieces join the merged adapter in this order: offer card, recommended view, menu
        // sections.
        adapter = new MergerAdapter();
        offerCard = new MenuOfferCard(getContext());
        offerCard.setOnClickListener(new MenuOffersClickListener(this));
        adapter.addView(offerCard);
        recommendedView = new RecommendedView(getContext());
        recommendedView.setOnItemClickListener(new MenuItemSelectHandler(this));
        adapter.addView(recommendedView);
        MenuExpandableAdapter menuAdapter = this.menuAdapter;
        // The same adapter instance persists across view recreation (built in onCreate), so its
        // listeners are attached again for each new view.
        menuAdapter.setGroupExpandListener(new MenuSectionClickListener(this));
        menuAdapter.setGroupCollapseListener(new MenuClearSnapListener(this));
        menuAdapter.setOnItemClickedListener(new MenuItemClickListener2(this));
        adapter.addAdapter(menuAdapter);
        recyclerView.setAdapter(adapter);
        FragmentManager manager = getChildFragmentManager();
        // Looked up first so a restored checkout fragment is reused; otherwise one is created and
        // attached immediately with executePendingTransactions.
        checkoutButtonFragment = (CheckoutButtonFragment) manager.findFragmentById(checkoutButtonViewGroup.getId());
        if (checkoutButtonFragment == null) {
            checkoutButtonFragment = CheckoutButtonFragment.newInstanceWithOptions(2131296875, true);
            manager.beginTransaction().replace(checkoutButtonViewGroup.getId(), checkoutButtonFragment, null).commit();
            manager.executePendingTransactions();
        }
        CheckoutOffsetListener checkoutOffsetListener = new CheckoutOffsetListener(this);
        appBarLayout.addOnOffsetChangedListener(checkoutOffsetListener);
        viewSubscriptions.add(RxUtils.toSubscription(new AppBarOffsetListenerRemoverAlt(this, checkoutOffsetListener)));
        ViewTreeObserver viewTreeObserver = collapsingToolbar.getViewTreeObserver();
        // Once the collapsing toolbar is taller than the status bar and action bar together,
        // fix the image and toolbar to that height.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // ButterKnife's unbind in onDestroyView sets collapsingToolbar to null, so a
                // layout pass after that does nothing.
                if (collapsingToolbar != null) {
                    int height = collapsingToolbar.getMeasuredHeight();
                    int toolbarHeight = ThemeUtils.getStatusBarHeight(getContext());
                    int actionBarSize = ThemeUtils.getThemeDimension(getContext(), com.zendesk.belvedere.R.attr.actionBarSize);
                    toolbarHeight += actionBarSize;
                    // Example: a 24 px status bar plus a 56 px action bar gives 80; a measured
                    // height of 80 or less returns and waits for the next pass, while 300 pins the
                    // image and toolbar to 300.
                    if (height <= toolbarHeight) {
                        return;
                    }
                    // Removed before resizing so the heights are fixed only once.
                    collapsingToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewGroup.LayoutParams params = restaurantImageView.getLayoutParams();
                    params.height = height;
                    restaurantImageView.requestLayout();
                    params = collapsingToolbar.getLayoutParams();
                    params.height = height;
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentManager manager = getChildFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.shopFragmentContainer);
        if (fragment != null) {
            // The child at shopFragmentContainer is not retained while this fragment is started;
            // onStop turns retaining back on.
            fragment.setRetainInstance(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not just the first.
        ScreenTracker.logScreen(getActivity(), ScreenName.MENU_ALL_SECTION);
        // Update screen before starting any requests.
        updateScreenState(screenState);
        // Load list.
        refreshMenu();
        KeyboardVisibilityFragment fragment = KeyboardVisibilityFragment.find(getActivity());
        KeyboardVisibilityFragment.KeyboardVisibilityListener openListener = new MenuRefreshListener(this);
        fragment.addListener(openListener);
        // Wrapping the removal in a subscription lets onPause's clear detach the keyboard listener
        // along with the streams.
        subscriptions.add(RxUtils.toSubscription(() -> fragment.removeListener(openListener)));
        // Basket history changes are delivered on the main thread to MenuDataChangedHandler until
        // onPause.
        Subscription basketSubscription = Order.getCurrent().items
                .getHistory()
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new MenuDataChangedHandler(this), e -> { throw new Error(e); });
        subscriptions.add(basketSubscription);
        trackRestaurantOpened();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Adapter state, the builder fields, SCREEN_STATE and QUERY all go into outState, and
        // onCreate reads the same bundle back on recreation.
        menuAdapter.onSave(outState);
        RestaurantArgsBuilder builder = new RestaurantArgsBuilder(outState);
        builder.setLocationSource(locationSource);
        builder.setRestaurant(restaurant);
        builder.setRestaurantId(restaurantId);
        builder.setRestaurantWebName(restaurantWebName);
        outState.putInt("SCREEN_STATE", screenState);
        outState.putString("QUERY", searchState.getQuery());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing unsubscribes every in-flight load, so a request cut off by a pause starts again
        // from refreshMenu in onResume.
        dismissSnackbar();
        subscriptions.clear();
    }

    @Override
    public void onStop() {
        super.onStop();
        FragmentManager manager = getChildFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.shopFragmentContainer);
        if (fragment != null) {
            // While stopped, the child at shopFragmentContainer is marked retained again.
            fragment.setRetainInstance(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached first so the list drops its views before the view references
        // below are released.
        recyclerView.setAdapter(null);
        appBarHelper.destroy();
        appBarHelper = null;
        layoutManager = null;
        // Clearing ends every listener pairing added since onViewCreated, including the app bar
        // offset and search listeners.
        viewSubscriptions.clear();
        viewSubscriptions = null;
        RestaurantInfoFields fields = infoFields;
        // The info fields own an image subscription and a binder of their own, released before the
        // fragment's unbinder.
        fields.imageSubscription.unsubscribe();
        fields.unbinder.unbind();
        fields.unbinder = null;
        infoFields = null;
        unbinder.unbind();
        unbinder = null;
        searchMenuItem = null;
        offerCard = null;
        recommendedView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set to null after onPause has already cleared it; nothing may add to it afterwards.
        subscriptions = null;
    }

    public final void setGuidelinePercent(float value) {
        Guideline guideline = (Guideline) contentViewGroup.findViewById(R.id.horizontalGuideline);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
        // The params are assigned back through setLayoutParams so the new percent is applied on
        // the next layout.
        params.guidePercent = value;
        guideline.setLayoutParams(params);
    }

    @OnClick(R.id.moreDetailsButton)
    void onMoreDetailsClicked() {
        GaEventTracker.logEvent(getActivity(), MenuScreenEvent.MORE_INFO);
        // Opens the restaurant info screen on tab 1; the reviews button opens tab 0.
        openRestaurantInfo(1);
    }

    @OnClick(R.id.reviewsButton)
    void onReviewsClicked() {
        openRestaurantInfo(0);
    }

    private void openRestaurantInfo(int position) {
        RestaurantArgs args = new RestaurantArgs(restaurant);
        // TAB_KEY is set only when RestaurantArgs produced a bundle; otherwise the info screen
        // starts without a tab choice.
        if (args.args != null) {
            args.args.putInt("TAB_KEY", position);
        }
        RestaurantInfoActivity.launch(this, args);
    }

    /**
     * Adds the item after checking the restaurant's status and opening hours.
     * Shows the open-later dialog when the restaurant can't take the order right now.
     */
    public final void addItem(MenuItem4 item, int position, boolean automaticAdd) {
        // A CLOSED restaurant only gets a dialog whose positive button leaves the menu through
        // MenuDialogDismissClickListener.
        OpeningStatus status = restaurant.status;
        if (OpeningStatus.CLOSED.equals(status)) {
            AlertDialogBuilder.withFragment(this)
                    .setTitle(2131297054)
                    .setMessage(2131297055)
                    .setNegativeButton(2131296613, null)
                    .setPositiveButton(2131296747, new MenuDialogDismissClickListener(this))
                    .show();
        } else {
            // These three values go to the open-later dialog, and onActivityResult reads the same
            // keys back from its EXTRAS bundle.
            Bundle arguments = new Bundle();
            arguments.putSerializable("ADD_ITEM", item);
            arguments.putInt("ITEM_FLAT_POSITION", position);
            arguments.putBoolean("AUTOMATIC_ADD_ENABLED", automaticAdd);
            // The selected service is passed only when the restaurant is not the current order's,
            // or when the basket has no service yet. Otherwise null is
            // passed.
            ServiceType serviceType = !OrderItemHelper.isOrderRestaurant(restaurant) || Order.getCurrent().orderType.fulfilment == null ? selectedService : null;
            if (OpeningStatus.OPEN.equals(status)) {
                // outsideHours stays false when opening hours are missing or invalid, so the item
                // is then added as if the restaurant were open.
                boolean outsideHours = false;
                OpeningHours hours = restaurant.deals;
                if (hours != null) {
                    // Check whether the restaurant is open at the current time.
                    if (hours.isValid()) {
                        BasketItemOption todayHours = hours.getHoursFor(TimeUtils.ukCalendar());
                        outsideHours = todayHours == null || todayHours.isClosed();
                    }
                }
                // Example: an OPEN restaurant with no hours entry for today, no pending add and
                // not delivery-only shows the open-later dialog; a delivery-only one adds the item
                // directly.
                if (!hasPendingAdd && !RestaurantChecks.isDeliveryOnly(restaurant) && outsideHours) {
                    showOpenLater(restaurant, arguments);
                } else {
                    checkAndAdd(item, serviceType, position, automaticAdd);
                }
            } else if (OpeningStatus.OPEN_LATER.equals(status)) {
                if (hasPendingAdd) {
                    checkAndAdd(item, serviceType, position, automaticAdd);
                } else {
                    showOpenLater(restaurant, arguments);
                }
            }
        }
    }

    public final void updateScreenState(int state) {
        screenState = state;
        // The adapter's restaurant id and group info are synced before notifyDataSetChanged so the
        // merged list redraws with current data.
        menuAdapter.setRestaurantId(currentRestaurantId());
        menuAdapter.syncGroupsInfo();
        adapter.notifyDataSetChanged();
        updateHeader();
        // Update restaurant info.
        updateRestaurantInfo();
        // Recommendations are hidden in the retry state and while search is expanded.
        recommendedView.setAllowed(state != 1 && !searchInput.expanded);
        recommendedView.setRestaurantId(restaurant != null ? restaurant.id : null);
        // A null list is passed when the search source is still empty, so no recommendations show
        // before the menu loads.
        recommendedView.setRecommendedItems(searchState.isSourceEmpty() ? null : searchState.filtered.recommended);
        updateSearchMenuItem();
        if (1 == screenState) {
            // The Snackbar stays until dismissSnackbar runs, which happens for any state other
            // than 1 and 2 and in onPause.
            loadingSnackbar = Snackbar.make(coordinatorLayout, 2131297166, Snackbar.LENGTH_INDEFINITE)
                    .setAction(2131297041, new MenuRetryClickListener(this));
            loadingSnackbar.show();
        } else if (2 == screenState) {
            emptyTextView.setText(2131296857);
            emptyLinkView.setText(2131296646);
            emptyLinkView.setOnClickListener(new SearchClearClickListener(this));
        } else {
            emptyTextView.setText(null);
            emptyLinkView.setText(null);
            emptyLinkView.setOnClickListener(null);
            dismissSnackbar();
        }
        updateCheckoutButton();
        // isEmpty2 picks between the list and the empty views, and updateSearchMenuItem uses the
        // same check for the search icon.
        if (searchState.isEmpty2()) {
            recyclerView.setVisibility(View.GONE);
            emptyViewGroup.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyViewGroup.setVisibility(View.GONE);
        }
    }

    public final void updateHeader() {
        AppBar.getConfig(getActivity()).setTitle(restaurant != null ? restaurant.name : null);
    }

    public final void updateRestaurantInfo() {
        // With a null restaurant, only the info layout and image are hidden and the offer card
        // gets null offers.
        RestaurantInfoFields fields = infoFields;
        Context context = getContext();
        Restaurant restaurant = this.restaurant;
        boolean hasDeliveryLocation = !StringUtils.isEmpty((CharSequence) deliveryLocation);
        if (restaurant != null) {
            fields.statusTextView.setText(RestaurantInfoFields.openingStatusText(context, restaurant));
            Drawable statusIcon = RestaurantInfoFields.openingStatusIcon(context, restaurant);
            fields.statusTextView.setCompoundDrawablesWithIntrinsicBounds(statusIcon, null, null, null);
            fields.newBadgeView.setVisibility(restaurant.isNew ? View.VISIBLE : View.GONE);
            fields.tasteTestBadgeView.setVisibility(restaurant.isVegan ? View.VISIBLE : View.GONE);
            fields.topBadgeView.setVisibility(restaurant.hasDeals ? View.VISIBLE : View.GONE);
            int verticalPadding = context.getResources().getDimensionPixelOffset(2131362128);
            // The padding is capped at 24 px. Example: a 32 px dimension gives 24, while 16 stays
            // 16.
            int horizontalPadding = Math.min(24, context.getResources().getDimensionPixelOffset(2131362102));
            // A shadow with radius equal to the padding, zero offset and colour 0 is set;
            // PaddedBackgroundSpan below uses the same paddings around the name.
            fields.nameTextView.setShadowLayer(horizontalPadding, 0.0f, 0.0f, 0);
            fields.nameTextView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            Spannable name = new SpannableString(restaurant.name);
            int nameBackground = ColorResolver.getColor(context, 2131624076);
            name.setSpan(new PaddedBackgroundSpan(nameBackground, horizontalPadding, verticalPadding), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fields.nameTextView.setText(name);
            fields.cuisinesTextView.setText(restaurant.cuisines);
            // The count comes from deliveryTime; it chooses the plural form of the reviews string
            // and goes to RestaurantInfoIntAction for reviewsLayouts.
            int reviewCount = restaurant.deliveryTime;
            String reviews = context.getResources().getQuantityString(2131820549, reviewCount, Integer.valueOf(reviewCount));
            SpannableString reviewsText = new SpannableString(reviews);
            reviewsText.setSpan(new UnderlineSpan(), 0, reviewsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fields.reviewsTextView.setText(TextUtils.concat(reviewsText, " ", context.getString(2131296705)));
            fields.reviewsRatingBar.setRating(restaurant.getRating());
            ButterKnife.apply(fields.reviewsLayouts, new RestaurantInfoIntAction(reviewCount));
            fields.distanceTextView.setText(context.getString(2131296861, restaurant.getDistanceMiles()));
            fields.deliveryTextView.setText(new FromSuperscriptText(RestaurantText.describeDistance(context, restaurant, hasDeliveryLocation)));
            // Delivery rows show only when the restaurant is not collection-only and delivery is
            // available.
            boolean showDelivery = !RestaurantChecks.isCollectionOnly(restaurant) && restaurant.isDeliveryAvailable;
            ButterKnife.apply(fields.deliveryLayouts, new RestaurantInfoBoolAction(showDelivery));
            fields.movTextView.setText(CurrencyFormatter.formatCurrency(restaurant.maxDeliveryCost));
            OpeningStatus status = restaurant.status;
            boolean hasReopenTime = RestaurantChecks.hasReopenTime(restaurant);
            OpeningHours hours = restaurant.deals;
            BasketItemOption todayHours;
            if (hours != null) {
                todayHours = hours.getHoursFor(TimeUtils.ukCalendar());
            } else {
                todayHours = null;
            }
            boolean hasHours = hasReopenTime || todayHours != null;
            // A reopen time takes priority and shows lastUpdated formatted as seconds; otherwise
            // today's hours give a closing time when OPEN or an opening time when OPEN_LATER.
            if (hasReopenTime) {
                fields.hoursLabelTextView.setText(2131296834);
                fields.hoursValueTextView.setText(TimeUtils.formatSeconds(restaurant.lastUpdated));
            } else if (todayHours != null) {
                if (OpeningStatus.OPEN.equals(status)) {
                    fields.hoursLabelTextView.setText(2131296909);
                    fields.hoursValueTextView.setText(todayHours.closesAt);
                } else if (OpeningStatus.OPEN_LATER.equals(status)) {
                    fields.hoursLabelTextView.setText(2131296907);
                    fields.hoursValueTextView.setText(todayHours.opensAt);
                }
            }
            // Hours rows are hidden for a null or CLOSED status or when neither a reopen time nor
            // today's hours exist. Example: OPEN with today's hours gives false, so they show.
            boolean hideHours = status == null || OpeningStatus.CLOSED.equals(status) || !hasHours;
            ButterKnife.apply(fields.hoursLayouts, new RestaurantInfoFlagAction(hideHours));
            fields.restaurantImageView.setUrl(restaurant.website);
        }
        fields.infoLayout.setVisibility(restaurant != null ? View.VISIBLE : View.GONE);
        fields.restaurantImageView.setVisibility(restaurant != null ? View.VISIBLE : View.GONE);
        // The offer card is blocked while search is expanded, whether or not a restaurant is set.
        offerCard.setAllowed(!searchInput.expanded);
        RestaurantOffers offers = this.restaurant != null ? this.restaurant.offers : null;
        offerCard.setOffers(offers);
    }

    private void updateSearchMenuItem() {
        // searchMenuItem is null before the options menu exists and after onDestroyView, so
        // visibility is applied only while it is set.
        if (searchMenuItem != null) {
            boolean isAllowed = !searchState.isEmpty2();
            searchMenuItem.setVisible(isAllowed);
        }
    }

    private void dismissSnackbar() {
        // The field is nulled after dismissing so a second call does nothing.
        if (loadingSnackbar != null) {
            loadingSnackbar.dismiss();
            loadingSnackbar = null;
        }
    }

    public final void updateCheckoutButton() {
        Order basket = Order.getCurrent();
        KeyboardVisibilityFragment keyboard = KeyboardVisibilityFragment.find(getActivity());
        // Hide checkout button if keyboard is opened and search is shown.
        boolean keyboardOpened = keyboard.keyboardOpen;
        boolean searchOpened = searchInput.expanded;
        // The button is shown only on phones, and only when OrderItemHelper.isOrderRestaurantId accepts the
        // current restaurant id and the basket has items. It stays hidden while the keyboard is
        // open over an expanded search. Tablets get the basket panel from onViewCreated instead.
        boolean shown = !DeviceConfig.isTablet(getContext()) &&
                OrderItemHelper.isOrderRestaurantId(currentRestaurantId()) &&
                !(searchOpened && keyboardOpened) &&
                !basket.isItemsEmpty();
        // checkoutButtonFragment is set in onViewCreated, so this method must not run before the
        // view exists.
        checkoutButtonFragment.setShown(shown);
    }

    public final void refreshMenu() {
        // With a menu id, a search source that is still empty loads both the menu and offers,
        // while a filled source only checks offers; without a menu id the restaurant itself is
        // fetched first.
        if (restaurant != null && !StringUtils.isEmpty((CharSequence) restaurant.menuId)) {
            if (searchState.isSourceEmpty()) {
                subscribeMenu(buildDetailsObservable());
            } else {
                loadRestaurantOffers();
            }
        } else {
            subscribeMenu(buildMenuRequest());
        }
    }

    public final Observable<Menu2> buildMenuRequest() {
        String restaurantIdentifier = currentRestaurantId();
        Observable observable;
        // No identifier means nothing to fetch: the no-location dialog shows and a one-element
        // stream of null is returned, which subscribeMenu handles quietly.
        if (StringUtils.isEmpty((CharSequence) restaurantIdentifier)) {
            showNoLocationDialog();
            observable = Observable.just((Object) null);
        } else {
            // The fetch runs on io and is handled on the main thread; MenuDataLoadedHandler gets
            // the restaurant first, then MenuDetailsSupplier maps it to the follow-up menu stream.
            observable = Restaurant.fetch(restaurantIdentifier, deliveryLocation)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .doOnSubscribe(new ReviewsButtonDisableAction(this))
                    // Update menu.
                    .doOnNext(new MenuDataLoadedHandler(this))
                    .doOnError(new MenuErrorHandler(this))
                    // Load details.
                    .flatMap(new MenuDetailsSupplier(this));
        }
        return observable;
    }

    public final void subscribeMenu(Observable<Menu2> observable) {
        // A null observable is ignored. Loading shows on subscribe and hides on termination, after
        // either completion or error. Errors reach an empty handler, so failures must be handled
        // earlier in the chain.
        if (observable != null) {
            Subscription subscription = observable
                    .observeOn(MainThreadScheduler.mainThread())
                    .doOnSubscribe(new LoadingShowAction(this))
                    .doOnTerminate(new LoadingHideAction(this))
                    .subscribe(EmptyAction2.empty(), EmptyAction2.empty());
            subscriptions.add(subscription);
        }
    }

    public final Observable<Menu2> buildDetailsObservable() {
        // Building this observable also starts the offers request, so each refresh with an empty
        // source may fire both.
        loadRestaurantOffers();
        return Menu2.fetch(restaurant.id, restaurant.menuId)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .doOnNext(new MenuSectionLoadedHandler(this))
                .doOnError(new MenuErrorLogHandler(this));
    }

    private void loadRestaurantOffers() {
        // Offers are fetched only for featured restaurants whose offers are still null; an offers
        // error goes to LoadingDisallowHandler.
        if (restaurant.isFeatured && restaurant.offers == null) {
            Subscription offersSubscription = RestaurantOffers.fetchOffers(restaurant.id)
                    .observeOn(MainThreadScheduler.mainThread())
                    .doOnSubscribe(new LoadingIndicatorStartAction(this))
                    .doOnTerminate(new LoadingIndicatorStopAction(this))
                    .subscribe(new MenuDetailsLoadedHandler(this), new LoadingDisallowHandler(this));
            subscriptions.add(offersSubscription);
        }
    }

    private void checkAndAdd(final MenuItem4 item, final ServiceType selectedType, final int itemFlatPosition, final boolean automaticAdd) {
        // Out-of-stock items stop here with an information dialog and never reach the basket.
        if (item.isOutOfStock()) {
            // Item is not available at all.
            AlertDialogBuilder.withFragment(this)
                    .setTitle((CharSequence) HtmlCompat.fromHtml(getString(2131296973)))
                    .setMessage(2131296974)
                    .setPositiveButton(2131296904, null)
                    .show();
            return;
        }
        // Check item restrictions.
        Restriction restriction = item.restriction;
        // A null restriction or one that reports available skips all restriction dialogs.
        if (restriction != null && !restriction.isAvailable()) {
            if (restriction.isActiveToday()) {
                // A time window today asks first: the positive button continues the add through
                // MenuDialogClickListener with the same arguments. Without a time window the add
                // goes ahead.
                if (restriction.hasTimeRestriction()) {
                    String timeBefore = Restriction.toShortTime(restriction.timeFrom);
                    String timeAfter = Restriction.toShortTime(restriction.timeTo);
                    // There's time restriction today, hours mentioned in message.
                    AlertDialogBuilder.withFragment(this)
                            .setTitle(2131297073)
                            .setMessage(getString(2131297075, timeBefore, timeAfter))
                            .setPositiveButton(2131296530, new MenuDialogClickListener(this, item, selectedType, itemFlatPosition, automaticAdd))
                            .setNegativeButton(2131296613, null)
                            .show();
                } else {
                    addIfAllowed(item, selectedType, itemFlatPosition, automaticAdd);
                }
            } else {
                // A restriction not active today only informs and offers no way to add.
                AlertDialogBuilder.withFragment(this)
                        .setTitle(2131297078)
                        .setMessage(2131297077)
                        .setPositiveButton(2131296904, null)
                        .show();
            }
        } else {
            addIfAllowed(item, selectedType, itemFlatPosition, automaticAdd);
        }
    }

    public final void addIfAllowed(final MenuItem4 item, final ServiceType orderType, int itemFlatPosition, boolean automaticAdd) {
        // Add directly when the default options are valid, otherwise open the composer.
        boolean itemCanBeAdded = automaticAdd && item.isValid();
        if (itemCanBeAdded) {
            // A temporary cart item is built from the item's summary; the options list is copied
            // into a new ArrayList so changes to it leave the summary's list alone.
            MenuItemSummary previous = new MenuItemSummary(item);
            MenuItem2 temp = new MenuItem2(previous.item);
            List options = previous.summary.getOptionsFor(previous.item);
            temp.options = new ArrayList<>(options);
            // Only when every option slot is valid is the item added without the composer;
            // otherwise the composer opens.
            if (temp.isAllSlotsValid(item)) {
                addWithCartItem(item, orderType, temp, itemFlatPosition);
            } else {
                openItemComposer(item, orderType, itemFlatPosition);
            }
        } else {
            openItemComposer(item, orderType, itemFlatPosition);
        }
    }

    public final void addWithCartItem(final MenuItem4 item, final ServiceType orderType, final MenuItem2 cartItem, final int itemPosition) {
        // OrderItemHelper reports progress through these callbacks; each one reads the item,
        // restaurant and service captured here.
        OrderItemHelper.addItemToOrder(getContext(), cartItem, orderType, restaurant, locationSource, new OrderItemHelper.AddItemCallbacks() {
            @Override
            public final void onOrderStarted() {
                updateCheckoutButton();
                BasketEventTracker.trackAddToBasket(getContext(), item);
            }

            @Override
            public final void onItemAdded() {
                // runOnUiThread makes the toast runnable execute on the UI thread.
                getActivity().runOnUiThread(new MenuToastShowRunnable(MenuFragment.this));
            }

            @Override
            public final void onAddingItem() {
                AdjustSignUpEvent.send(getContext(), restaurant);
                AddToCartTracker.trackAddToCart(getContext(), restaurant, cartItem, item);
            }

            @Override
            public final void onOtherRestaurantOrder() {
                // Adding from another restaurant asks for confirmation first;
                // MenuConfirmClickListener holds everything needed to redo the add.
                OrderItemHelper.showConfirmDialog(MenuFragment.this, null, new MenuConfirmClickListener(MenuFragment.this, item, orderType, cartItem, itemPosition));
            }
        });
    }

    /**
     * Leaves the menu, after a dialog that says it can't be used now.
     */
    public final void onDialogDismissed() {
        ((BaseFragment.FragmentListener) getActivity()).navigateBackOrFinish();
    }

    public final void showNoLocationDialog() {
        // Dismissing the dialog in any way triggers MenuDismissListener.
        AlertDialogBuilder.withFragment(this)
                .setMessage(getString(2131296730))
                .setPositiveButton(getString(2131296904), null)
                .setOnDismissListener(new MenuDismissListener(this))
                .show();
    }

    private void showOpenLater(Restaurant restaurant, Bundle bundle) {
        RestaurantInfoDialog dialog = RestaurantInfoDialog.newInstance(restaurant, 1, bundle);
        // Request code 102 routes the dialog's answer to onActivityResult, which retries the add.
        dialog.setTargetFragment(this, 102);
        dialog.showFor(this, null, 0);
    }

    private void openItemComposer(MenuItem4 item, ServiceType serviceType, int position) {
        // findViewByPosition returns null for positions not laid out, such as the default -1, so
        // the composer may start without a view.
        View view = layoutManager.findViewByPosition(position);
        RestaurantOffersTracker.logEvent(getContext(), "app_dish_opened");
        ProductDetailsTracker.track(getContext(), restaurant, item);
        MenuItemComposerActivity.Builder builder = MenuItemComposerActivity.builder(item);
        builder.params.setService(serviceType);
        builder.params.setRestaurant(restaurant);
        builder.params.setLocationSource(locationSource);
        builder.start(this, view);
    }

    private String currentRestaurantId() {
        // Example: restaurant and restaurantId null with a web name set returns the web name; all
        // three null returns null, which buildMenuRequest treats as no location.
        return restaurant != null ? restaurant.id : (restaurantId != null ? restaurantId : restaurantWebName != null ? restaurantWebName : null);
    }

    @Override
    public final boolean handle(int caller) {
        boolean consumed;
        // Back first collapses an expanded search; caller 1 collapses the last expanded section,
        // and any other caller is not consumed.
        if (searchInput.expanded) {
            searchInput.collapse(true);
            consumed = true;
        } else if (1 == caller) {
            consumed = menuAdapter.collapseLastExpanded();
        } else {
            consumed = false;
        }
        return consumed;
    }

    @Override
    public final Uri getUri() {
        // The link's restaurantId parameter may be an id or a web name, whichever
        // currentRestaurantId finds first.
        return AppLinks.screenUriWithParam("menu", "restaurantId", currentRestaurantId());
    }

    public final void trackRestaurantOpened() {
        // Runs on every resume, so returning to a live view logs again, but a view rebuilt from
        // saved state, an expanded search or a missing restaurant logs nothing.
        boolean canContinue = !wasRestored && !searchInput.expanded && restaurant != null;
        if (canContinue) {
            AdjustLoginEvent.send(getActivity(), restaurant);
            RestaurantOffersTracker.logEvent(getContext(), "app_restaurant_opened");
        }
    }
}
