/*
 * Guest home screen that shows the stored postcode, the guest's last order and a button to search
 * for restaurants. On resume it either loads the last order for the current session's customer or,
 * if an order is already held, refreshes that order's status. Loads run on the io scheduler,
 * deliver on the main thread, and sit in a composite that is cleared on pause. An invalid postcode
 * or a tap on the label opens postcode entry through the host listener, while a valid postcode is
 * saved and passed on in a PaymentSource.
 */
package com.raldador.screen.home;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.WindowInsetsCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.google.android.gms.R;
import com.raldador.common_ui.decoration.DividerDecoration;
import com.raldador.screen.appbar.AppBar;
import com.raldador.screen.order.OrderFragment;
import com.raldador.util.SafeLinearLayoutManager;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

import unnamed.AppBarConfig;
import unnamed.BaseFragment;
import unnamed.ColorResolver;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import unnamed.LastOrderErrorAction;
import unnamed.LastOrderFinishAction;
import unnamed.LastOrderStartAction2;
import unnamed.LastOrderSuccessAction;
import unnamed.MainThreadScheduler;
import unnamed.Order;
import unnamed.OrderStatusLoader;
import unnamed.OrderRatingStore;
import unnamed.OrderStatusSuccessAction;
import unnamed.OrdersErrorHandler;
import unnamed.OrdersSuccessAction;
import unnamed.OrdersSuccessHandler;
import unnamed.PaddedBackgroundSpan;
import unnamed.PaymentSource;
import unnamed.Postcode;
import unnamed.PostcodeStore;
import unnamed.ActivityNavigator;
import unnamed.RecentOrderClickListener;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import unnamed.ScrollInsetsListener;
import unnamed.ScrollViewHelper;
import unnamed.TransitionBundle;
import unnamed.UserSession;

public class HomeGuestFragment extends BaseFragment {
    @BindView(R.id.coordinator_layout) public CoordinatorLayout coordinatorLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.scroll_view) NestedScrollView scrollView;
    @BindView(R.id.content_view) public ViewGroup contentView;
    @BindView(R.id.home_title) TextView homeTitle;
    @BindView(R.id.recent_orders) RecyclerView recyclerView;
    @BindView(R.id.user_location_name) TextView userLocationName;
    @BindView(R.id.loading_view) public ProgressBar loadingView;
    @BindView(R.id.postcode_container) View postcodeContainer;

    private Unbinder unbinder;
    /**
     * Created once in onCreate and cleared in onPause, so loads in flight stop when the fragment
     * leaves the foreground and are started again from onResume.
     */
    private CompositeSubscription subscriptions;
    /**
     * Tied to the view's lifetime: created in onViewCreated, then cleared and nulled in
     * onDestroyView.
     */
    private CompositeSubscription scrollSubscriptions;
    public HomeGuestListener listener;
    public RecentOrdersAdapter recentOrdersAdapter;
    /**
     * When null, onResume loads the last order; otherwise onResume refreshes this order's status.
     */
    public Order order;
    public Snackbar snackbar;

    public interface HomeGuestListener {
        void onOrderChanged(Order order, int feedbackRequest);
        void onFindTakeaways(PaymentSource cardDetails);
        void openPostcodeEntry(TransitionBundle transitionBundle);
    }

    public static HomeGuestFragment newInstance() {
        return new HomeGuestFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement HomeGuestListener, otherwise this cast throws
        // ClassCastException during attach.
        listener = ((HomeGuestListener) context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        subscriptions = new CompositeSubscription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968750, container, false);
        // Binding has to come before the AppBar setup, because that setup reads the toolbar field
        // this call fills.
        unbinder = ButterKnife.bind(this, view);

        AppBar.setConfig(this, AppBarConfig.builder(getContext())
                .setShowBackArrow(false)
                .setTintList(ColorResolver.b(getContext(), 2131624218))
                .setBackgroundColor(0)
                .setToolbar(toolbar)
                .config);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        scrollSubscriptions = new CompositeSubscription();

        ScrollViewHelper.a(scrollView, ScrollInsetsListener.INSTANCE);

        int verticalPadding = getResources().getDimensionPixelOffset(2131362128);
        // The horizontal padding is the dimension in pixels, capped at 24: a 32px resource gives
        // 24, and a 16px one gives 16. The same value is also used as the shadow radius.
        int horizontalPadding = Math.min(24, getResources().getDimensionPixelOffset(2131362102));

        // The shadow colour is 0, which is fully transparent.
        homeTitle.setShadowLayer(horizontalPadding, 0, 0, 0);
        homeTitle.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // The title text is wrapped in a single PaddedBackgroundSpan covering its whole length.
        // The span gets a resolved colour and the same paddings applied to the view.
        Spannable s = new SpannableString(homeTitle.getText());
        s.setSpan(
                new PaddedBackgroundSpan(ColorResolver.c(getContext(), 2131624076), horizontalPadding, verticalPadding),
                0,
                s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        homeTitle.setText(s);

        recentOrdersAdapter = new RecentOrdersAdapter(getContext());
        recentOrdersAdapter.setOnClickListener(new RecentOrderClickListener(this));
        // Runs before the adapter is attached, filling it from an order the fragment already
        // holds; with order null it does nothing.
        showOrders();
        recyclerView.setLayoutManager(new SafeLinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerDecoration(getContext(), LinearLayoutManager.VERTICAL, 0));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(recentOrdersAdapter);
    }

    public static final WindowInsetsCompat consumeInsets(WindowInsetsCompat insets) {
        return insets.consumeSystemWindowInsets();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a valid stored postcode replaces the label text; otherwise the label keeps its
        // current text.
        Postcode storedPostcode = new Postcode(PostcodeStore.getPostcode(getActivity()));
        if (storedPostcode.isValid()) {
            userLocationName.setText(storedPostcode.format());
        }

        if (order == null) {
            loadLastOrder();
        } else {
            refreshOrderStatus();
        }

        ScreenTracker.logScreen(getContext(), ScreenName.GUEST_DASHBOARD);
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear() unsubscribes the current loads but leaves the composite usable, so onResume can
        // add new ones.
        subscriptions.clear();
    }

    @Override public void onDestroyView() {
        // The composite is cleared and dropped before the views are unbound. onViewCreated creates
        // a new one for the next view.
        scrollSubscriptions.clear();
        scrollSubscriptions = null;

        unbinder.unbind();

        super.onDestroyView();
    }

    public final void loadRecentOrders() {
        // Subscribes on io and observes on the main thread. The unsubscribe hook calls
        // ActivityNavigator.hide with this fragment's tag, and onPause clearing the composite
        // triggers that hook.
        subscriptions.add(OrderFragment.loadOrderWithSettings(getActivity())
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.a())
                .doOnSubscribe(new OrdersSuccessAction(this))
                .doOnUnsubscribe(() -> ActivityNavigator.hide("HomeGuestFragment"))
                .subscribe(new OrdersSuccessHandler(this), new OrdersErrorHandler(this)));
    }

    public final void showOrders() {
        // Wraps the single held order in a one-element list and refreshes the whole adapter. With
        // no order, the adapter is left untouched.
        if (order != null) {
            ArrayList<Order> orders = new ArrayList<>();
            orders.add(order);
            recentOrdersAdapter.setOrders(orders);
            recentOrdersAdapter.notifyDataSetChanged();
        }
    }

    public final void refreshOrderStatus() {
        // Refreshes the status only for an order that OrderRatingStore reports as recent. The
        // error handler is empty, so a failed refresh leaves the list unchanged.
        if (order != null && OrderRatingStore.isRecentOrderId(getContext(), order.orderId)) {
            Subscription s = new OrderStatusLoader(getContext()).loadWithRefresh(order).subscribe(new OrderStatusSuccessAction(this), (err) -> {
            });
            subscriptions.add(s);
        }
    }

    public final void loadLastOrder() {
        // Loads the guest order for the current session's customer id off the main thread. The
        // start, finish, success and error actions each receive this fragment.
        Subscription s = Order.loadGuestOrder(UserSession.getCurrent().customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.a())
                .doOnSubscribe(new LastOrderStartAction2(this))
                .doOnUnsubscribe(new LastOrderFinishAction(this))
                .subscribe(new LastOrderSuccessAction(this), new LastOrderErrorAction(this));
        subscriptions.add(s);
    }

    @OnTouch(R.id.user_location_name)
    boolean onPostcodeClick(MotionEvent event) {
        // Reacts only to ACTION_DOWN but returns true for every event, so the label consumes the
        // whole gesture and opens postcode entry once per touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            showPostcodeEntry();
        }
        return true;
    }

    private void showPostcodeEntry() {
        // The postcode container is handed to the listener inside a TransitionBundle.
        listener.openPostcodeEntry(new TransitionBundle(postcodeContainer));
    }

    @OnClick(R.id.find_restaurants)
    void onFindRestaurants() {
        // The postcode is read from the label's text, not from PostcodeStore.
        Postcode postcode = new Postcode(userLocationName.getText().toString());

        if (postcode.isValid()) {
            PostcodeStore.setPostcode(getActivity(), postcode.value);

            // PaymentSource is built with null as its first argument and the validated postcode
            // value as its second.
            PaymentSource paymentSource = new PaymentSource(null, postcode.value);
            listener.onFindTakeaways(paymentSource);
        } else {
            showPostcodeEntry();
        }
    }
}
