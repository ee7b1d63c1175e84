/*
 * Navigation drawer panel that binds its menu rows, sizes itself to the screen and shows
 * account-dependent state: enabled rows, balance, review-id count, saved-payments row,
 * notification count and app version. It reports menu choices to the host activity through
 * DrawerContract.Callbacks. A click closes the drawer and stores a Runnable in pendingAction
 * instead of acting at once; the toggle's onDrawerClosed runs it, and onPause discards it. The
 * notification count comes from an Rx subscription that refreshNotifications replaces and onPause
 * ends, and lock requests are kept per reason in lockReasons.
 */
package com.raldador.screen.drawer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raldador.function.notifications.NotificationFeeds;
import com.zendesk.belvedere.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import unnamed.CurrencyFormatter;
import unnamed.DrawerContract;
import unnamed.DrawerEvent;
import unnamed.ErrorAction;
import unnamed.FeedChangeType;
import unnamed.FeedListProvider;
import unnamed.Func1;
import unnamed.GaEventTracker;
import unnamed.MainThreadScheduler;
import unnamed.MathUtils;
import rx.Observable;
import rx.Subscription;
import unnamed.ThemeUtils;
import unnamed.TintedDrawerArrowDrawable;
import unnamed.UnreadCountProvider;
import unnamed.UserSession;
import unnamed.NotificationsUpdateAction;
import unnamed.RateRunnable;
import unnamed.AuthRunnable;
import unnamed.DebugRunnable;
import unnamed.SetEnabledAction;

public class DrawerFragment extends Fragment implements DrawerContract {

    private Unbinder unbinder;
    public android.support.v4.widget.DrawerLayout drawerLayout;
    public View rootView;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * Tag of the row shown as selected; it matches the tags set in onViewCreated, survives
     * recreation through the saved state, and makes onItemClicked ignore a tap on that same row.
     */
    public String selectedTag = "navigation_home";
    /**
     * Taken from the host context in onAttach and set back to null in onDetach, so it is only
     * usable while the fragment is attached.
     */
    public DrawerContract.Callbacks callbacks;
    public LinkedHashSet<DrawerContract.Listener> drawerListeners;
    public TintedDrawerArrowDrawable drawerModel;

    /**
     * A list rather than a set, so a reason locked twice is held twice and must be unlocked twice
     * before the drawer unlocks.
     */
    private List<Object> lockReasons = new ArrayList<>();
    private Subscription notificationSubscription;
    public boolean drawerFlag;

    /**
     * Returns the fragment held in the drawer container cast to DrawerContract; null if that
     * container holds no fragment, and a ClassCastException if it holds a fragment of another
     * type.
     */
    public static DrawerContract findDrawer(final FragmentActivity activity) {
        return (DrawerContract) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container_navigation_drawer);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        callbacks = (DrawerContract.Callbacks) context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // If the key is absent the stored value is null; setSelectedItem and onItemClicked
            // both handle a null tag.
            selectedTag = savedInstanceState.getString("selected_navigation_drawer_item_tag");
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        rootView = inflater.inflate(2130968764, container, false);
        // Fills the @BindView fields, which are null before this call; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(DrawerFragment.this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These tags are what setSelectedItem finds with findViewWithTag and what onItemClicked
        // compares with selectedTag; the rate-orders row also goes through onItemClicked but gets
        // no tag, so it is never ignored as already selected.
        homeItem.setTag("navigation_home");
        ordersItem.setTag("navigation_history");
        contactItem.setTag("navigation_contact");
        locationsItem.setTag("navigation_locations");
        paymentsItem.setTag("navigation_saved_payments");
        notificationsItem.setTag("notifications_setting");
        helpItem.setTag("navigation_help");
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The DrawerLayout belongs to the activity's layout, not to this fragment's view, so it
        // can only be found once the activity's view exists.
        drawerLayout =
                (android.support.v4.widget.DrawerLayout) getActivity().findViewById(R.id.drawer_layout);

        setHasOptionsMenu(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            topHeader.setPadding(topHeader.getPaddingLeft(),
                    topHeader.getPaddingTop() + ThemeUtils.getStatusBarHeight(getActivity()),
                    topHeader.getPaddingRight(),
                    topHeader.getPaddingBottom());
        }

        // Set the drawer width.
        int availableWidth = getResources().getDisplayMetrics().widthPixels -
                ThemeUtils.getThemeDimension(getActivity(), R.attr.actionBarSize);
        // Width is the screen width minus the action bar size, capped by this dimension; with a
        // 1080 px screen, a 168 px action bar and a 960 px cap, 912 px is used.
        int maxWidth = getResources().getDimensionPixelSize(2131362062);
        android.support.v4.widget.DrawerLayout.LayoutParams params = new android.support.v4.widget.DrawerLayout.LayoutParams(Math.min
                (availableWidth,
                        maxWidth), ViewGroup.LayoutParams.MATCH_PARENT);
        // START gravity marks rootView as the drawer, which closeDrawer(rootView) and
        // setDrawerLockMode(mode, rootView) rely on.
        params.gravity = GravityCompat.START;
        rootView.setLayoutParams(params);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Session state can change while the drawer is off screen, so rows, counts and the
        // notification subscription are rebuilt on every resume; updateRateOrderState also
        // refreshes the balance and payments rows.
        updateMenuState();
        updateRateOrderState();
        refreshNotifications();

        try {
            PackageInfo manager = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0);
            String appInfo = getString(2131296562) + " for Android ver. " + manager
                    .versionName + " (" + manager.versionCode + ")";

            appInfoTextView.setVisibility(View.VISIBLE);
            appInfoTextView.setText(appInfo);
        } catch (PackageManager.NameNotFoundException exp) {
            appInfoTextView.setVisibility(View.GONE);
            appInfoTextView.setText("");
        }

        setSelectedItem(selectedTag, true);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        outState.putString("selected_navigation_drawer_item_tag", selectedTag);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A click queued just before pausing is dropped so it does not run on a later drawer
        // close.
        clearPendingAction();
        // Ends the subscription that refreshNotifications made in onResume, so no count updates
        // reach the views while paused.
        notificationSubscription.unsubscribe();
        notificationSubscription = null;
    }

    @Override
    public void onDestroyView() {
        // The toggle is removed before unbinding so no drawer callback touches the rows after
        // their fields are cleared.
        drawerLayout.removeDrawerListener(drawerToggle);
        // After this every @BindView field is null, so nothing that touches the rows may run until
        // onCreateView binds again.
        unbinder.unbind();
        unbinder = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // ItemClickTask checks isResumed first, which keeps it from calling the null callbacks
        // after detach.
        callbacks = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return drawerToggle.onOptionsItemSelected(item) ||
                super.onOptionsItemSelected(item);
    }

    private void clearPendingAction() {
        if (pendingAction != null) {
            pendingAction = null;
        }
    }
    
    @OnClick
    void onItemClicked(View view) {
        // Closing first means the action queued below runs from the toggle's onDrawerClosed once
        // the drawer has shut.
        closeDrawer();

        final String tag = (String) view.getTag();

        // Example: with selectedTag "navigation_home", tapping the home row only closes the
        // drawer; a row with no tag, or a null selection, always queues a task, replacing any
        // earlier one.
        if (tag != null && selectedTag != null && selectedTag.equals(tag)) {
            // IGNORE
        } else {
            clearPendingAction();
            pendingAction = new ItemClickTask(view.getId());
        }
    }
    
    /**
     * Runs one menu choice: it logs an analytics event for most rows (not notifications or help)
     * and calls the matching host callback; any other id does nothing.
     */
    final class ItemClickTask implements Runnable {

        private final int itemId;

        ItemClickTask(int itemId) {
            this.itemId = itemId;
        }

        @Override
        public final void run() {
            // The drawer can finish closing while the fragment is pausing or detached, when
            // callbacks may be null; the task then does nothing.
            if (!isResumed()) {
                return;
            }

            switch (itemId) {
                case R.id.home:
                    GaEventTracker.logEvent(getContext(), DrawerEvent.START_ORDER);
                    callbacks.onHomeSelected();
                    break;
                case R.id.orders:
                    GaEventTracker.logEvent(getContext(), DrawerEvent.REORDER);
                    callbacks.onHistorySelected();
                    break;
                case R.id.notifications:
                    callbacks.onNotificationsSelected();
                    break;
                case R.id.contact:
                    GaEventTracker.logEvent(getContext(), DrawerEvent.CONTACT);
                    callbacks.onContactDetailsSelected();
                    break;
                case R.id.locations:
                    GaEventTracker.logEvent(getContext(), DrawerEvent.MANAGE_LOCATIONS);
                    callbacks.onLocationsSelected();
                    break;
                case R.id.payment:
                    GaEventTracker.logEvent(getContext(), DrawerEvent.SAVED_CARDS);
                    callbacks.onSavedPaymentsSelected();
                    break;
                case R.id.rate_orders:
                    GaEventTracker.logEvent(getContext(), DrawerEvent.RATE_ORDERS);
                    callbacks.onReviewSelected();
                    break;
                case R.id.help:
                    callbacks.onHelpSelected();
                    break;
                default:
                    break;
            }
        }
    }
    @OnClick
    void onRateClicked() {
        closeDrawer();
        clearPendingAction();
        // Rate, auth and debug use the same deferral, each with its own Runnable built around this
        // fragment.
        pendingAction = new RateRunnable(DrawerFragment.this);
    }

    @OnClick
    void onAuthClicked() {
        closeDrawer();
        clearPendingAction();
        pendingAction = new AuthRunnable(DrawerFragment.this);
    }
    @OnClick
    void onDebugClicked() {
        closeDrawer();
        clearPendingAction();
        pendingAction = new DebugRunnable(DrawerFragment.this);
    }
    /**
     * At most one deferred action: each click replaces the previous one, the toggle runs and
     * clears it on close, and onPause drops it unrun.
     */
    Runnable pendingAction;
    /**
     * The bound views below are filled by bind in onCreateView and reset to null by unbind in
     * onDestroyView.
     */
    @BindView(R.id.top_nav_header)
    View topHeader;
    @BindView(R.id.balance_row)
    View balanceItem;
    
    @BindView(R.id.balance_amount)
    TextView balanceItemAmount;
    @BindView(R.id.home)
    View homeItem;
    @BindView(R.id.orders)
    View ordersItem;
    @BindView(R.id.notifications)
    View notificationsItem;
    @BindView(R.id.notifications_amount)
    public TextView notificationsItemAmount;
    @BindView(R.id.contact)
    View contactItem;
    @BindView(R.id.locations)
    View locationsItem;
    @BindView(R.id.payment)
    View paymentsItem;
    @BindView(R.id.rate_orders)
    View rateOrderItem;
    @BindView(R.id.rate_orders_amount)
    TextView rateOrderItemAmount;
    @BindView(R.id.rate)
    View rateItem;
    @BindView(R.id.help)
    View helpItem;
    @BindView(R.id.debug)
    View debugItem;
    @BindView(R.id.auth)
    TextView authItem;
    @BindView(R.id.app_info)
    TextView appInfoTextView;
    private void updateMenuState() {
        // ButterKnife.apply hands each of the four rows that need a full login to SetEnabledAction
        // with the same authentication flag.
        final boolean fullyAuthenticated = UserSession.getCurrent().isFullyAuthenticated();
        ButterKnife.apply(
                new View[]{ordersItem, contactItem, locationsItem, rateOrderItem},
                new SetEnabledAction(fullyAuthenticated));

        debugItem.setVisibility(View.GONE);

        // The auth label switches between two string resources depending on the same
        // authentication state.
        authItem.setText(fullyAuthenticated ? getString(2131296848) : getString(2131296672));
    }

    public static final void setItemVisible(boolean visible, View item) {
        item.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    final void updateRateOrderState() {
        updateBalance();

        final UserSession session = UserSession.getCurrent();
        // Example: three review ids for a fully authenticated user show "3" and enable the row;
        // zero ids show "0" and disable it even when authenticated.
        int size = session.account.reviews.getIds().size();

        rateOrderItemAmount.setText(String.valueOf(size));
        rateOrderItem.setEnabled(session.isFullyAuthenticated() && size > 0);

        updatePaymentsVisibility();
    }

    /**
     * Marks the first view in the drawer carrying this tag; a null or unknown tag changes nothing.
     */
    public final void setSelectedItem(String selectedHash, boolean selected) {
        if (selectedHash != null) {
            View hi = rootView.findViewWithTag(selectedHash);
            if (hi != null) hi.setSelected(selected);
        }
    }

    public final void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(rootView);
        }
    }

    // Drawer API
    public final void setDrawerLocked(boolean locked, Object reason) {
        if (locked) {
            lockReasons.add(reason);
        } else {
            lockReasons.remove(reason);
        }

        // Example: locking for reasons A and B locks the drawer closed; unlocking A keeps it
        // locked because B remains; unlocking B unlocks it; unlocking a reason never added leaves
        // the list as it was.
        int mode = lockReasons.isEmpty() ? android.support.v4.widget.DrawerLayout.LOCK_MODE_UNLOCKED :
                android.support.v4.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED;

        android.support.v4.widget.DrawerLayout layout = drawerLayout;
        View drawerView = rootView;
        // lockReasons has already been updated when this throws for a view that is not a drawer
        // with appropriate layout_gravity. The lock goes to the drawer's gravity.
        layout.setDrawerLockMode(mode, drawerView);
    }

    public final void syncDrawerState() {
        // The toggle may not exist yet; syncState sets its indicator to match whether the drawer
        // is open.
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    public final void refresh() {
        // Notifications are not refreshed here, only the menu, balance, rate and payment rows.
        updateMenuState();
        updateRateOrderState();
    }

    @Override
    public final void updateBalance() {
        final UserSession session = UserSession.getCurrent();
        // The amount text is set even when the row is hidden; the row is INVISIBLE, keeping its
        // space, whenever the user is not fully authenticated or the converted balance is zero or
        // negative.
        final float balance = MathUtils.toAmount(session.account.balance);

        balanceItemAmount.setText(CurrencyFormatter.formatCurrency(balance));

        balanceItem.setVisibility(session.isFullyAuthenticated() && balance > 0 ? View
                .VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void updatePaymentsVisibility() {
        final UserSession session = UserSession.getCurrent();
        // True only when there are neither PayPal accounts nor cards.
        boolean allLoaded = session.payment.paypalAccounts.isEmpty() && session.payment.cards
                .isEmpty();

        // Visible only when fully authenticated and a card or a PayPal account is saved.
        paymentsItem.setVisibility((!session.isFullyAuthenticated() || allLoaded) ? View.GONE : View
                .VISIBLE);
    }

    public final void refreshNotifications() {
        // The old subscription is ended first so only one stream updates the count at a time.
        if (notificationSubscription != null) {
            notificationSubscription.unsubscribe();
        }

        final NotificationFeeds feeds = NotificationFeeds.getInstance(getContext());

        // The unread count now, and again from the feed list each time the state is not running.
        // Results are delivered on the main thread, and errors go to ErrorAction.
        notificationSubscription = Observable.merge(feeds.observeCount(),
                feeds.getStateSubject()
                        .filter((Func1<FeedChangeType, Boolean>) NotificationFeeds::isNotRunning)
                        .flatMap(new FeedListProvider(feeds)).map(new UnreadCountProvider(feeds)))
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new NotificationsUpdateAction(DrawerFragment.this), ErrorAction
                        .INSTANCE);
    }

    public static final void noOp() {}

    public final void ensureListeners() {
        // Creates the listener set on first use; callers call this before iterating
        // drawerListeners.
        if (drawerListeners == null) {
            drawerListeners = new LinkedHashSet<>();
        }
    }
}
