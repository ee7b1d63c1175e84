/*
 * Hosts the main navigation screen: a back stack of fragments rooted at a home entry tagged
 * navigation_home, driven by callbacks from the drawer, deep links, home, search, order and help
 * fragments that push, reuse or rebuild entries on that stack. onCreate finds the drawer, builds
 * the deep-link handler and routes the launch intent. onResume subscribes to session state flags,
 * and onPause drops those subscriptions. createHomeFragment picks the home fragment type from the
 * session's auth type, and results from the authorization screen (request 100) and the location
 * screen (request 151) come back through onActivityResult.
 */
package com.raldador.screen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;

import com.raldador.screen.appbar.AppBar;
import com.raldador.screen.authorization.AuthorizationActivity;
import com.raldador.screen.checkout.CheckoutActivity;
import com.raldador.screen.checkout.basket.OrderBasketFragment;
import com.raldador.screen.checkout.location.AddEditLocationFragment;
import com.raldador.screen.drawer.DrawerFragment;
import com.raldador.screen.help.feedback.AppFeedbackFragment;
import com.raldador.screen.history.HistoryOrdersFragment;
import com.raldador.screen.home.HomeGuestFragment;
import com.raldador.screen.home.HomeLoggedInFragment;
import com.raldador.screen.home.HomeLoggedOutFragment;
import com.raldador.screen.location.ManageLocationFragment;
import com.raldador.screen.location_change.LocationActivity;
import com.raldador.screen.location_change.autolocate.AutoLocateFragment;
import com.raldador.screen.menu_item.MenuItemComposerActivity;
import com.raldador.screen.notifications.NotificationsFragment;
import com.raldador.screen.order.OrderFragment;
import com.raldador.screen.order_review.OrderReviewActivity;
import com.raldador.screen.payment.ManagePaymentsFragment;
import com.raldador.screen.restaurant.MenuFragment;
import com.raldador.screen.restaurant_list.SearchResultsFragment;

import rx.schedulers.Schedulers;

import unnamed.ActivityLauncher;
import unnamed.ActivityResultAction;
import unnamed.AlertDialogFragment;
import unnamed.ArticleFragment;
import unnamed.AuthErrorFragment;
import unnamed.BaseFragment;
import unnamed.BaseNavigationActivity;
import unnamed.ChatHelper;
import unnamed.CheckoutArguments;
import unnamed.DeepLinkIntentHandler;
import unnamed.DeeplinkHandler;
import unnamed.DeviceConfig;
import unnamed.DrawerAppBarListener;
import unnamed.GaTimingTracker;
import unnamed.HelpFragment;
import unnamed.DrawerContract;
import unnamed.LastOrderFragment;
import unnamed.Location2;
import unnamed.LocationIntentHolder;
import unnamed.LocationPrefs;
import unnamed.MainThreadScheduler;
import unnamed.MenuFragmentResetAction;
import unnamed.MenuItem4;
import unnamed.ModeBundle;
import unnamed.MyOrderHideAction;
import unnamed.MyOrderPendingConsumer;
import unnamed.MyOrderToggleConsumer;
import unnamed.Order;
import unnamed.OrderHelpFragment;
import unnamed.OrderIdBundle;
import unnamed.OrderRatingStore;
import unnamed.PaymentSource;
import unnamed.PostcodeStore;
import unnamed.ReorderHelper;
import unnamed.Restaurant;
import unnamed.RestaurantArgsBuilder;
import unnamed.SearchArguments;
import unnamed.SearchResultsUpdateAction;
import unnamed.SearchState;
import unnamed.SharedWaiterHelper;
import unnamed.StateFlags;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;
import unnamed.TransitionBundle;
import unnamed.ActivityOptionsCompat;
import unnamed.UserSession;
import unnamed.UserTagger;

public class MyOrderActivity extends BaseNavigationActivity implements LastOrderFragment.LastOrderListener,
        ReorderHelper.ReorderListener, DeepLinkIntentHandler.DeepLinkCallbacks, CheckoutButtonFragment.CheckoutListener,
        ContactDetailsFragment.ContactDetailsListener, OrderBasketFragment.BasketActionListener,
        AddEditLocationFragment.OnLocationSavedListener, HistoryOrdersFragment.Listener, HomeGuestFragment.HomeGuestListener,
        HomeLoggedInFragment.HomeNavigator, HomeLoggedOutFragment.HomeCallbacks, ManageLocationFragment.ManageLocationCallbacks,
        OrderFragment.OrderStatusListener, OrderFragment.OrderHostCallbacks, OrderFragment.OrderUpdateCallback,
        SearchResultsFragment.Listener, DrawerContract.Listener, DrawerContract.Callbacks, ArticleFragment.ArticleLinkListener,
        HelpFragment.HelpListener {

    public static Bundle createTransitionBundle(Context context) {
        int enterAnim;
        int exitAnim;
        // When auto-locate will run, the launch uses the given pair of custom animation resources;
        // otherwise both are 0, which means no custom animation.
        if (AutoLocateFragment.shouldAutoLocate(context)) {
            enterAnim = 2131034136;
            exitAnim = 2131034137;
        } else {
            enterAnim = 0;
            exitAnim = 0;
        }
        return ActivityOptionsCompat.makeCustomAnimation(context, enterAnim, exitAnim).toBundle();
    }

    private CompositeSubscription subscriptions;
    public DrawerFragment drawerFragment;

    private DeepLinkIntentHandler navigator2;

    @Override
    protected final int getLayoutId() {
        return 2130968605;
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        SharedWaiterHelper.attach(this);
        // The drawer must be found before handleIntent and the listener registration below,
        // because both use drawerFragment.
        drawerFragment = (DrawerFragment) getSupportFragmentManager().findFragmentById(2131755282);
        subscriptions = new CompositeSubscription();
        // Created before handleIntent, which asks this handler first. It receives savedState so
        // that the state written in onSaveInstanceState is restored.
        navigator2 = new DeepLinkIntentHandler(this, savedState);
        // Only a first launch (no saved state) may reset the back stack to home; a recreated
        // activity keeps its restored stack.
        handleIntent(savedState == null);
        DrawerFragment drawer = drawerFragment;
        // ensureListeners runs before drawerListeners is used here and again in onDestroy.
        drawer.ensureListeners();
        drawer.drawerListeners.add(this);
        AppBar appBar = AppBar.find(this);
        DrawerAppBarListener appBarListener = new DrawerAppBarListener(this);
        appBar.listeners.add(appBarListener);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        ((DeeplinkHandler)this.navigator2).saveState(bundle);
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.subscriptions.clear();
    }

    @Override
    public final void onStackChanged() {
        // When only one entry is left, showFragment swaps it for a fresh home fragment if its type
        // no longer matches the session, for example after a login or logout.
        if (this.getBackStackDepth() == 1) {
            this.showFragment(this.getCurrentFragment(), true);
        }

        Fragment active = this.getCurrentFragment();
        if (active != null) {
            DrawerFragment drawer = this.drawerFragment;
            String tag = active.getTag();
            // Deselects the previously stored tag before overwriting selectedTag, so exactly the
            // current fragment's item stays highlighted.
            drawer.setSelectedItem(drawer.selectedTag, false);
            drawer.setSelectedItem(tag, true);
            drawer.selectedTag = tag;
        }

        super.onStackChanged();
    }

    @Override
    public void onBackPressed() {
        boolean drawerOpen = false;
        DrawerFragment drawer = this.drawerFragment;
        // Back first closes an open drawer. Only when the drawer layout is missing or closed does
        // the back stack pop.
        if (drawer.drawerLayout != null) {
            DrawerLayout layout = drawer.drawerLayout;
            if (layout.isDrawerOpen(drawer.rootView)) drawerOpen = true;
        }

        if (drawerOpen) {
            this.drawerFragment.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both subscriptions are added to subscriptions, which onPause clears, so each resume
        // starts fresh ones and they never pile up across pauses.
        this.drawerFragment.refresh();
        final UserSession session = UserSession.getCurrent();

        Subscription pendingSubscription = session.stateFlags.observeFlagWithCurrent(8)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new MyOrderPendingConsumer(this));
        this.subscriptions.add(pendingSubscription);

        // Maps every flag change to hasPending and drops repeats. Only transitions to false reach
        // MyOrderToggleConsumer, and MyOrderHideAction runs when the stream ends.
        Subscription basketSubscription = session.stateFlags.observeAll()
                .map(StateFlags::hasPending)
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .filter(flag -> !flag)
                .doOnTerminate(new MyOrderHideAction(this))
                .subscribe(new MyOrderToggleConsumer(this));
        this.subscriptions.add(basketSubscription);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // A stack of at most one entry is rebuilt around the right home fragment, unless the
        // resume follows a configuration change.
        if (this.getBackStackDepth() <= 1 && !this.wasConfigurationChanged) {
            this.showHomeFragment();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedState) {
        super.onPostCreate(savedState);
        // Syncs the drawer's state after the restored state is applied in onPostCreate.
        this.drawerFragment.syncDrawerState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DrawerFragment drawer = this.drawerFragment;
        drawer.ensureListeners();
        // Undoes the registration made in onCreate. drawerFragment is null from here on.
        drawer.drawerListeners.remove(this);
        this.drawerFragment = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because handleIntent reads getIntent(). Passing false keeps
        // the session-based stack reset for first launches only.
        setIntent(intent);
        this.handleIntent(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 100:
                // Request 100 is the authorization screen started elsewhere in this class. On
                // result code 10 with a shallow stack, the stack is rebuilt as a single home entry
                // chosen for the new session, and a pending review is offered.
                if (resultCode == 10 && this.getBackStackDepth() <= 1) {
                    this.popBackStackAnimated();
                    this.getBackStack().entries.clear();
                    this.getBackStack().add(this.createHomeFragment((Fragment) null), "navigation_home");
                    this.showPendingReview();
                    this.drawerFragment.refresh();
                }

                return;
            case 151:
                // Only result code 2 from request 151 is handled. The location source and optional
                // RESULT_DATA_KEY string are read from the returned intent, and a search starts
                // only when a source is present.
                if (resultCode != 2) return;
                LocationIntentHolder holder = new LocationIntentHolder(data);
                PaymentSource source;
                if (holder.intent == null) {
                    source = null;
                } else {
                    source = (PaymentSource) holder.intent.getSerializableExtra("LOCATION_SOURCE");
                }

                if (source != null) {
                    this.showSearchForLocation(source, holder.intent == null ? null : holder.intent.getStringExtra("RESULT_DATA_KEY"));
                }

                return;
            default:
                // Other results are wrapped in ActivityResultAction and run once the activity is
                // resumed.
                this.runWhenResumed(new ActivityResultAction(this, requestCode, resultCode, data));
                return;
        }
    }

    private void handleIntent(boolean freshStart) {
        Bundle extras;
        // Session-based routing runs only when the deep-link handler did not consume the intent
        // and this is a fresh start. Auth type 4 resets the stack to home and offers a pending
        // review. Auth type 1 starts LocationActivity over a home stack, but only when auto-locate
        // applies.
        if(!navigator2.handleIntent(this.getIntent()) && freshStart) {
            UserSession session = UserSession.getCurrent();
            if(4 == session.getAuthType()) {
                UserTagger.setZipcodeTag(this, session);
                LocationPrefs.updateLocationFromCart(this, session);
                this.getBackStack().entries.clear();
                this.getBackStack().add(this.createHomeFragment((Fragment) null), "navigation_home");
                this.showPendingReview();
            } else if(1 == session.getAuthType()) {
                if (AutoLocateFragment.shouldAutoLocate(this)) {
                    this.getBackStack().entries.clear();
                    this.getBackStack().add(this.createHomeFragment((Fragment) null), "navigation_home");
                    LocationActivity.start(this, (new ModeBundle()).bundle);
                }
            }
        }

        extras = this.getIntent().getExtras();
        // An auth error carried in the extras opens the authorization screen with all extras. The
        // error is then removed from the stored intent so the next handleIntent call does not open
        // it again.
        if(AuthErrorFragment.getAuthError(extras) != null) {
            AuthorizationActivity.IntentBuilder builder = new AuthorizationActivity.IntentBuilder(this, false);
            builder.intent.putExtras(extras);
            Intent authIntent = builder.intent;
            AuthErrorFragment.clearAuthError(extras);
            this.getIntent().replaceExtras(extras);
            this.startActivityForResult(authIntent, 100);
        }
    }

    private void showPendingReview() {
        // Nothing happens unless OrderRatingStore holds an order to rate. The review screen is
        // started with PROMPT set to true.
        String orderId = OrderRatingStore.getOrderToRate(this);
        if(orderId != null) {
            OrderIdBundle builder = new OrderIdBundle();
            builder.setOrderId(orderId);
            builder.args.putBoolean("PROMPT", true);
            OrderReviewActivity.start(this, builder);
        }
    }

    private void showHomeFragment() {
        this.showFragment(this.findFragmentByTag("navigation_home"), false);
        this.navigator.reset();
        this.drawerFragment.refresh();
    }

    private void showFragment(Fragment current, boolean next) {
        // createHomeFragment returns null when current already fits the session. In that case the
        // stack is popped to the existing home entry; otherwise the home entry is replaced by the
        // new fragment, with next passed to pushFragmentWithOptions.
        Fragment fragment = this.createHomeFragment(current);
        if(fragment != null) {
            super.popBackStackTo("navigation_home", 1, false);
            this.pushFragmentWithOptions(fragment, "navigation_home", next);
        } else {
            super.popBackStackTo("navigation_home", 0, false);
        }

    }

    // Returns null when the given fragment already is the right home screen.
    private Fragment createHomeFragment(Fragment home) {
        // With home null a new fragment is always returned, which the stack rebuilds that call
        // this with null rely on. Auth type 4 gives HomeLoggedInFragment; type 2 with a recent
        // order gives HomeGuestFragment; everything else gives HomeLoggedOutFragment.
        UserSession session = UserSession.getCurrent();
        int authType = session.getAuthType();
        BaseFragment fragment = null;
        if(4 == authType) {
            if(home == null || !(home instanceof HomeLoggedInFragment)) {
                fragment = HomeLoggedInFragment.newInstance();
            }
        } else if (2 == authType && OrderRatingStore.isRecentOrder(this)) {
            if (home == null || !(home instanceof HomeGuestFragment)) {
                fragment = HomeGuestFragment.newInstance();
            }
        } else if (home == null || !(home instanceof HomeLoggedOutFragment)) {
            fragment = HomeLoggedOutFragment.newInstance();
        }

        return fragment;
    }

    private void replaceFragment(Fragment fragment, String screenName, boolean clear) {
        // With clear set, the stack is cut back to the home entry first. A null fragment or the
        // home tag only clears: onHomeSelected passes null and navigation_home, so it just returns
        // to home.
        if (clear) {
            super.popBackStackTo("navigation_home", 0, true);
        }

        if (fragment != null && !screenName.equals("navigation_home")) {
            pushFragmentWithOptions(fragment, screenName, true);
        }
    }

    private void showSearchForLocation(PaymentSource source, String data) {
        SearchArguments args = new SearchArguments();
        args.setLocationSource(source);
        SearchState state = new SearchState();
        // The data string from the caller becomes the selected cuisine filter of a new search
        // state.
        state.getCuisines().setSelectedCuisine(data);
        args.setFilters(state);
        showSearchResults(args);
    }

    private void showSearchResults(SearchArguments args) {
        // Keeps one search results screen. A new one is pushed only if none exists; otherwise the
        // stack pops back to it and the new arguments are applied through
        // SearchResultsUpdateAction once the activity is resumed.
        if(this.findFragmentByTag("RESTAURANT_LIST_TAG") == null) {
            pushFragmentWithTag(SearchResultsFragment.newInstance(args), "RESTAURANT_LIST_TAG");
        } else {
            super.popBackStackTo("RESTAURANT_LIST_TAG", 0, true);
            runWhenResumed(new SearchResultsUpdateAction(this, args));
        }
    }

    private void showMenu(RestaurantArgsBuilder args) {
        // Same single-instance rule as showSearchResults, for the restaurant menu tagged
        // RESTAURANT_MENU_TAG.
        if(this.findFragmentByTag("RESTAURANT_MENU_TAG") == null) {
            pushFragmentWithTag(MenuFragment.newInstance(args), "RESTAURANT_MENU_TAG");
        } else {
            super.popBackStackTo("RESTAURANT_MENU_TAG", 0, true);
            runWhenResumed(new MenuFragmentResetAction(this, args));
        }
    }

    @Override
    public final void onNavigateUpSelected() {
        handleNavigateUp(0);
    }

    @Override
    public final void onHomeSelected() {
        replaceFragment((Fragment) null, "navigation_home", true);
    }

    @Override
    public final void onHistorySelected() {
        // Unlike the screens below, history clears the stack back to home before it is pushed.
        replaceFragment(HistoryOrdersFragment.newInstance(), "navigation_history", true);
    }

    @Override
    public final void onContactDetailsSelected() {
        // An existing contact screen is reused by popping back to it. A new one is pushed on top
        // of the current stack without clearing; the locations, saved payments, notifications and
        // help entries below follow the same pattern.
        if (findFragmentByTag("navigation_contact") != null) {
            super.popBackStackTo("navigation_contact", 0, false);
        } else {
            replaceFragment(ContactDetailsFragment.newInstance(), "navigation_contact", false);
        }
    }

    @Override
    public final void onLocationsSelected() {
        if(this.findFragmentByTag("navigation_locations") != null) {
            super.popBackStackTo("navigation_locations", 0, false);
        } else {
            this.replaceFragment(ManageLocationFragment.newInstance(), "navigation_locations", false);
        }

    }

    @Override
    public final void onReviewSelected() {
        OrderReviewActivity.start(this, null);
    }

    @Override
    public final void onSavedPaymentsSelected() {
        if(this.findFragmentByTag("navigation_saved_payments") != null) {
            super.popBackStackTo("navigation_saved_payments", 0, false);
        } else {
            this.replaceFragment(ManagePaymentsFragment.newInstance(), "navigation_saved_payments", false);
        }
    }

    @Override
    public final void onNotificationsSelected() {
        if(this.findFragmentByTag("notifications_setting") != null) {
            super.popBackStackTo("notifications_setting", 0, false);
        } else {
            this.replaceFragment(NotificationsFragment.newInstance(), "notifications_setting", false);
        }
    }

    @Override
    public final void onSignInSelected() {
        startActivityForResult((new AuthorizationActivity.IntentBuilder(this, false)).intent, 100);
    }

    @Override
    public final void onLogoutSelected() {
        // After logout, showHomeFragment swaps the home entry for the type that fits the
        // logged-out session.
        UserSession.logout();
        this.showHomeFragment();
    }

    @Override
    public final void onHelpSelected() { this.showHelp(false); }
    @Override
    public final void onLiveHelpSelected() { this.showHelp(true); }

    private void showHelp(boolean live) {
        if(this.findFragmentByTag("navigation_help") != null) {
            super.popBackStackTo("navigation_help", 0, false);
        } else {
            this.replaceFragment(HelpFragment.newInstance(live), "navigation_help", false);
        }

    }

    @Override
    public final void onDrawerStateChanged() {
        hideKeyboard();
    }

    @Override
    public final void openOrders(String orderId) {
        // Same as the history drawer entry, except the list is created from the given order id.
        replaceFragment(HistoryOrdersFragment.newInstanceForLocation(orderId), "navigation_history", true);
    }

    @Override
    public final void onFindTakeaways(PaymentSource source) {
        SearchArguments args = new SearchArguments();
        args.setLocationSource(source);
        this.showSearchResults(args);
    }

    @Override
    public final void openRestaurant(PaymentSource source, Restaurant restaurant) {
        // Starts the "Orders" timing before the menu screen opens.
        GaTimingTracker.startTimer("Orders");
        RestaurantArgsBuilder args = new RestaurantArgsBuilder();
        args.setRestaurant(restaurant);
        args.setLocationSource(source);
        showMenu(args);
    }

    @Override
    public final void openMenu(PaymentSource source, String menu) {
        this.showSearchForLocation(source, menu);
    }

    @Override
    public final void openPostcodeEntry(TransitionBundle bundle) {
        this.startLocationActivity(bundle, (String)null);
    }

    @Override
    public final void onReturnHome() {
        // Takes the same path as a checkout start with HIDE_ADD_ITEMS set to false.
        this.onCheckoutStarted(false);
    }

    @Override
    public final void onCheckoutStarted(boolean hideAddItems) {
        // Phones open CheckoutActivity. Tablets instead show the menu of the current order's
        // restaurant, using the order's priceInfo as its location source.
        if(!DeviceConfig.isTablet(this)) {
            CheckoutArguments builder = new CheckoutArguments();
            builder.extras.putBoolean("HIDE_ADD_ITEMS", hideAddItems);
            CheckoutActivity.start(this, builder);
        } else {
            Order order = Order.getCurrent();
            RestaurantArgsBuilder args = new RestaurantArgsBuilder();
            args.setRestaurant(order.restaurant);
            args.setLocationSource(order.priceInfo);
            showMenu(args);
        }

    }

    @Override
    public final void onOrderUpdated(PaymentSource source, String menu) {
        RestaurantArgsBuilder builder = new RestaurantArgsBuilder();
        builder.setRestaurantId(menu);
        builder.setLocationSource(source);
        this.showMenu(builder);
    }

    private void startLocationActivity(TransitionBundle bundle, String value) {
        // The device orientation is stored only when a transition bundle exists. DATA_KEY is set
        // only for a non-empty value, and mode 0 is always used.
        if (bundle != null) {
            int orientation = DeviceConfig.getOrientation(this);
            bundle.bundle.putInt("ORIENTATION_KEY", orientation);
        }

        ModeBundle builder = new ModeBundle(bundle == null ? null : bundle.bundle);
        builder.setMode(0);
        if(!TextUtils.isEmpty(value)) {
            builder.bundle.putString("DATA_KEY", value);
        }

        LocationActivity.start(this, builder.bundle);
        // Passing 0 and 0 turns off the default activity switch animation for this launch.
        this.overridePendingTransition(0, 0);
    }

    @Override
    public final void showHome() {
        invalidateOptionsMenu();
        // Deep-link targets pop the whole stack and rebuild it as a home entry plus, where needed,
        // one target screen. This works because createHomeFragment(null) is never null.
        super.popBackStackTo((String)null, 1, true);
        this.getBackStack().add(this.createHomeFragment((Fragment)null), "navigation_home");
    }

    @Override
    public final void showOrderConfirmation() {
        invalidateOptionsMenu();
        super.popBackStackTo((String)null, 1, true);
        this.getBackStack().add(this.createHomeFragment((Fragment)null), "navigation_home");
        UserSession session = UserSession.getCurrent();
        int authType = session.getAuthType();
        // The last order is reloaded only for auth types 2 or 4 when OrderRatingStore reports a
        // recent order.
        if((2 == authType || 4 == authType) && OrderRatingStore.isRecentOrder(this)) {
            LastOrderFragment.getOrAdd(this).reload();
        }

    }

    @Override
    public final void showTakeawaysInArea(String zipcode, Uri options) {
        UserTagger.setTag("zipcode", zipcode);
        LocationPrefs.saveLocationArea(this, zipcode);
        SearchArguments args = new SearchArguments();
        // The zipcode becomes the search's location source, and the URI options are applied to the
        // same arguments before the stack is rebuilt as home plus search results.
        args.setLocationSource(new PaymentSource(null, zipcode));
        args.applyUri(options);
        invalidateOptionsMenu();
        super.popBackStackTo((String)null, 1, true);
        this.getBackStack().add(this.createHomeFragment((Fragment)null), "navigation_home").add(SearchResultsFragment.newInstance(args), "RESTAURANT_LIST_TAG");
        // The postcode is stored only when a zipcode is present and the session is not fully
        // authenticated.
        if(zipcode != null && !UserSession.getCurrent().isFullyAuthenticated()) {
            PostcodeStore.setPostcode(this, zipcode);
        }

    }

    @Override
    public final void showRestaurantMenu(String restaurantId) {
        RestaurantArgsBuilder args = new RestaurantArgsBuilder();
        args.setRestaurantWebName(restaurantId);
        invalidateOptionsMenu();
        // With more than one entry on the stack, the existing navigation is kept and showMenu
        // reuses or pushes the menu. Otherwise the stack is rebuilt as home plus menu.
        if(this.getBackStackDepth() > 1) {
            this.showMenu(args);
        } else {
            super.popBackStackTo((String)null, 1, true);
            this.getBackStack().add(this.createHomeFragment((Fragment)null), "navigation_home").add(MenuFragment.newInstance(args), "RESTAURANT_MENU_TAG");
        }
    }

    @Override
    public final void showMenuItem(String restaurantId, String itemId, String zipcode) {
        RestaurantArgsBuilder builder = new RestaurantArgsBuilder();
        builder.setRestaurantId(restaurantId);
        builder.setLocationSource(new PaymentSource(null, zipcode));
        invalidateOptionsMenu();
        if(this.getBackStackDepth() > 1) {
            this.showMenu(builder);
        } else {
            super.popBackStackTo((String)null, 1, true);
            this.getBackStack().add(this.createHomeFragment((Fragment)null), "navigation_home").add(MenuFragment.newInstance(builder), "RESTAURANT_MENU_TAG");
        }

        // When an item id is given, the item composer opens as a separate activity on top of the
        // menu screen.
        if(itemId != null) {
            MenuItemComposerActivity.Builder composerBuilder = MenuItemComposerActivity.builder((MenuItem4) null);
            composerBuilder.params.setRestaurantId(restaurantId);
            composerBuilder.params.setMenuItemId(itemId);
            ActivityLauncher.startActivityAnimated(this, composerBuilder.createIntent(this));
        }
    }

    @Override
    public final void showBasket() {
        Order order = Order.getCurrent();
        // An empty basket falls back to showHome. Otherwise phones open checkout, and tablets
        // rebuild the stack as home plus the menu of the order's restaurant.
        if(order.isItemsEmpty()) {
            this.showHome();
        } else {
            if(!DeviceConfig.isTablet(this)) {
                CheckoutActivity.start(this, null);
            } else {
                invalidateOptionsMenu();
                super.popBackStackTo((String)null, 1, true);
                RestaurantArgsBuilder args = new RestaurantArgsBuilder();
                args.setRestaurant(order.restaurant);
                args.setLocationSource(order.priceInfo);
                this.getBackStack().add(this.createHomeFragment(null), "navigation_home").add(MenuFragment.newInstance(args), "RESTAURANT_MENU_TAG");
            }

        }
    }

    @Override
    public final void showOrderRating(String orderId) {
        // Rating and history deep links need a fully authenticated session; otherwise a message
        // dialog is shown and the stack is left as it is.
        if(UserSession.getCurrent().isFullyAuthenticated()) {
            invalidateOptionsMenu();
            super.popBackStackTo((String)null, 1, true);
            this.getBackStack().add(this.createHomeFragment((Fragment)null), "navigation_home");
            OrderIdBundle builder = new OrderIdBundle();
            builder.setOrderId(orderId);
            OrderReviewActivity.start(this, builder);
        } else {
            this.showSnackbar(this.getString(2131296734));
        }

    }

    @Override
    public final void showOrderHistory() {
        if(UserSession.getCurrent().isFullyAuthenticated()) {
            invalidateOptionsMenu();
            super.popBackStackTo((String)null, 1, true);
            this.getBackStack().add(this.createHomeFragment((Fragment)null), "navigation_home").add(HistoryOrdersFragment.newInstance(), "navigation_history");
        } else {
            this.showSnackbar(this.getString(2131296733));
        }

    }

    @Override
    public final void showChat() {
        invalidateOptionsMenu();
        super.popBackStackTo((String)null, 1, true);
        this.getBackStack().add(this.createHomeFragment((Fragment)null), "navigation_home").add(HelpFragment.newInstance(true), "navigation_help");
        // Chat starts after the stack is rebuilt, so the help screen is below it.
        ChatHelper.startChat((Context) this);
    }

    @Override
    public final void showLogin() {
        // The stack is reset to home before the sign-in screen opens; its result arrives as
        // request 100.
        this.showHome();
        AuthorizationActivity.IntentBuilder builder = new AuthorizationActivity.IntentBuilder(this, false);
        builder.intent.putExtra("SIGN_IN_DIRECTLY", true);
        this.startActivityForResult(builder.intent, 100);
    }

    @Override
    public final void showTakeaways(String restaurantId) {
        this.startLocationActivity((TransitionBundle)null, restaurantId);
    }

    private void showSnackbar(String msg) {
        // Shows the message in an alert dialog whose single positive button has no click listener.
        AlertDialogFragment.withActivity(this).setMessage(msg).setPositiveButton(2131296904, null).show();
    }

    @Override
    public final void onOrderChanged(Order order, int requestCode) {
        // Request code 0 first cuts the stack back to home, so the order screen sits right above
        // it. Other codes stack it on the current screen.
        if(requestCode == 0) {
            super.popBackStackTo("navigation_home", 0, false);
        }

        OrderFragment fragment = OrderFragment.newInstance(order, requestCode);
        super.pushFragment(fragment);
    }

    @Override
    public final void onAccountRequired(boolean isLastStep) {
        // Only tablets react, by opening checkout with EXPECTED_ROOT 1 and the given FINAL_STEP
        // flag.
        if(DeviceConfig.isTablet(this)) {
            CheckoutArguments builder = new CheckoutArguments();
            builder.extras.putInt("EXPECTED_ROOT", 1);
            builder.extras.putBoolean("FINAL_STEP", isLastStep);
            CheckoutActivity.start(this, builder);
        }

    }

    @Override
    public final void onLocationSaved(Location2 location) {
        // Pops the add/edit location screen once its location is saved.
        super.popBackStack();
    }

    @Override
    public final void onLastOrderLoaded(Order order) {
        OrderFragment fragment = OrderFragment.newInstance(order, 1);
        super.pushFragment(fragment);
    }

    @Override
    public final void onAddLocationRequested() {
        super.pushFragment(AddEditLocationFragment.newInstance());
    }

    @Override
    public final void onLocationSelected(Location2 location) {
        AddEditLocationFragment fragment = AddEditLocationFragment.newInstanceForLocation(location);
        super.pushFragment(fragment);
    }

    @Override
    public final void onOrderStatusAction() {
        this.drawerFragment.refresh();
    }

    @Override
    public final void onOrderHostAction() {
        this.showHelp(true);
    }

    @Override
    public final void onEmailDevelopersClicked(boolean isEnhancement) {
        super.pushFragment(AppFeedbackFragment.newInstance(isEnhancement));
    }

    @Override
    public final void onArticleLinkClicked(String url, boolean isHTML) {
        super.pushFragment(ArticleFragment.newInstance(url, isHTML));
    }

    @Override
    public final void onOrderTypeSelected(OrderHelpFragment.ArticleType type, boolean isHistory) {
        pushFragment(OrderHelpFragment.newInstance(type, isHistory));
    }

    @Override
    public final void onDetailsSaved() {
        // After contact details are saved, the locations screen is shown, reused if it is already
        // on the stack.
        this.onLocationsSelected();
    }
}
