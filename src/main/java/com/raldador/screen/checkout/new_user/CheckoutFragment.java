/*
 * Hosts the checkout screen, titled for a final or a payment step. It arranges child fragments: an
 * address lookup, a payment total, place-order buttons and, on tablets only, a side review pane.
 * On phones the review list is shown inline instead. While resumed it joins readiness streams from
 * the children and listens to checkout manager events. It reacts to order-placement and dismiss
 * callbacks by resetting, retrying or starting a new checkout subscription. All resumed-time
 * subscriptions live in one composite that onPause clears. The host context must implement
 * OrderSelectionListener, which receives placed orders.
 */
package com.raldador.screen.checkout.new_user;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldador.R;
import com.raldador.screen.appbar.AppBar;
import com.raldador.screen.checkout.basket.PlaceOrderButtonsFragment;

import rx.schedulers.Schedulers;

import unnamed.AddressLookupView;
import unnamed.AppBarConfig;
import unnamed.BaseFragment;
import unnamed.CheckoutErrorConsumer;
import unnamed.CheckoutFragmentFunction;
import unnamed.CheckoutLoadingConsumer;
import unnamed.CheckoutManager;
import unnamed.CheckoutRefreshConsumer;
import unnamed.ClearPendingCheckoutAction;
import unnamed.DeviceConfig;
import unnamed.HideCheckoutProgressAction;
import unnamed.KeyboardHelper;
import unnamed.LinkText;
import unnamed.MainThreadScheduler;
import unnamed.EmptyAction2;
import rx.Observable;
import rx.functions.Actions;
import unnamed.OptionsMenuFragment;
import unnamed.Order;
import unnamed.OrderPlacementFragment;
import unnamed.PaymentPresenterContract;
import unnamed.PlaceOrderButtons;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import unnamed.ShowCheckoutKeyboardAction;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import unnamed.ThemeUtils;
import unnamed.UnverifiedUserConsumer;
import unnamed.UpdateCheckoutProgressConsumer;

public class CheckoutFragment extends BaseFragment implements
                    OrderPlacementFragment.OrderPlacementListener,
                    PlaceOrderButtons.PlaceOrderListener,
                    PaymentPresenterContract.DismissListener {
    // Members

    private AddressLookupView basketFragment;
    /**
     * Found by id in onViewCreated and used without null checks in onResume and the listener
     * callbacks, so the layout must contain these child fragments.
     */
    private PaymentPresenterContract orderTotalFragment;

    @BindView(R.id.basket_items) RecyclerView recyclerView;

    private Unbinder unbinder;
    private CompositeSubscription subscriptions;
    /**
     * Set in onAttach from the host context and used by onOrderPlaced to pass the placed order
     * upward.
     */
    private CheckoutFragment.OrderSelectionListener callback;
    public OrderPlacementFragment basketController;

    public PlaceOrderButtons placeOrderFragment;

    private CompositeSubscription viewSubscriptions;
    /**
     * A non-null value means a dismiss-triggered checkout is in flight; onDismissed starts no
     * second one while it is set.
     */
    public Subscription checkoutSubscription;

    /**
     * The flag is always stored, so the default in onCreateView applies only to arguments built
     * elsewhere.
     */
    public static CheckoutFragment newInstance(boolean finalCheckout) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("FINAL_CHECKOUT", finalCheckout);
        CheckoutFragment checkoutFragment = new CheckoutFragment();
        checkoutFragment.setArguments(bundle);
        return checkoutFragment;
    }

    // Lifecycle

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement
        // OrderSelectionListener, so such a host fails at attach time instead of when an order is
        // placed.
        callback = (CheckoutFragment.OrderSelectionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance and reused across resume and pause cycles because
        // onPause only clears it; onDestroy drops it.
        subscriptions = new CompositeSubscription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // Missing arguments give false (payment title), while arguments without the key default to
        // true (checkout title).
        boolean isFinalCheckout = getArguments() != null
                && getArguments().getBoolean("FINAL_CHECKOUT", true);

        AppBarConfig.AppBarConfigBuilder appBarBuilder = AppBarConfig.builder(getContext());
        if (isFinalCheckout) {
            appBarBuilder.setTitleRes(R.string.checkout_title);
        } else {
            appBarBuilder.setTitleRes(R.string.checkout_payment_title);
        }

        AppBar.setConfig(this, appBarBuilder.config);

        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // Kept so onDismissed can check the controller's pending order subscription.
        basketController = OrderPlacementFragment.get(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewSubscriptions = new CompositeSubscription();
        final FragmentManager fragmentManager = getChildFragmentManager();
        Fragment reviewFragment = fragmentManager.findFragmentById(R.id.order_review_container);

        Guideline vGuide = view.findViewById(R.id.slidePercentage);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vGuide.getLayoutParams();

        // On tablets the guideline position comes from a theme value and the review pane is added
        // only if the container is empty, so a fragment restored by the manager is reused.
        if (DeviceConfig.isTablet(getContext())) {
            int dimenId = R.dimen.checkout_slide_percent_tablet;
            layoutParams.guidePercent = ThemeUtils.getThemeFloat(getContext(), dimenId);

            if (reviewFragment == null) {
                reviewFragment = OrderReviewFragment.newInstance();
                fragmentManager.beginTransaction()
                               .replace(R.id.order_review_container, reviewFragment)
                               .commit();
            }
        } else {
            // On phones the guideline goes to 100%, and any review fragment still in the container
            // is removed, because the inline list below replaces it.
            layoutParams.guidePercent = 1.0f;
            if (reviewFragment != null) {
                fragmentManager.beginTransaction()
                               .remove(reviewFragment)
                               .commit();
            }
        }

        // Changing guidePercent on the params object has no effect until the params are set back
        // on the view.
        vGuide.setLayoutParams(layoutParams);

        basketFragment = (AddressLookupView) getChildFragmentManager()
                .findFragmentById(R.id.basket_controller);

        orderTotalFragment = (PaymentPresenterContract)getChildFragmentManager()
                .findFragmentById(R.id.order_total);

        // place order buttons
        {
            final android.support.v4.app.FragmentManager managerSupport = getChildFragmentManager();
            placeOrderFragment = (PlaceOrderButtons) managerSupport
                    .findFragmentById(R.id.final_place_order_buttons_fragment);
            // Created only when none is found, so a recreated view reuses the fragment the manager
            // restored instead of stacking a second one.
            if (placeOrderFragment == null) {
                placeOrderFragment = PlaceOrderButtonsFragment.newInstance(true);

                managerSupport.beginTransaction()
                        .replace(R.id.final_place_order_buttons_fragment, (Fragment) placeOrderFragment)
                        .commit();
            }
        }
        // Only phones fill the inline list, with the current order in an expandable adapter.
        // Nested scrolling is off so the list does not claim scroll gestures from its parent.
        if (!DeviceConfig.isTablet(getContext())) {
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            OrderReviewAdapter reviewAdapter = new OrderReviewAdapter(getContext(), Order.getCurrent());
            recyclerView.setAdapter(reviewAdapter);
        }


        TextView termsCollectionView = view.findViewById(R.id.terms_and_conditions);
        LinkText.setClickableLink(
                getContext(),
                termsCollectionView,
                R.string.checkout_delivery_terms_message_generic,
                R.string.checkout_terms_and_conditions,
                R.string.checkout_collection_terms_message);


        // Takes the checkout manager's validating flag as it stands at view creation.
        boolean menuItemRequested = CheckoutManager.getInstance().validating;
        OptionsMenuFragment.setMenuItemRequested(getActivity(), menuItemRequested, this);
    }

    @Override
    public void onStart() {
        super.onStart();

        android.support.v4.app.FragmentManager fragmentManager = getChildFragmentManager();
        Fragment reviewFragment = fragmentManager.findFragmentById(R.id.order_review_container);
        if (reviewFragment != null) {
            reviewFragment.setRetainInstance(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ScreenTracker.logScreen(getContext(), ScreenName.CHECKOUT_2_2);

        // combineLatest emits only after both sources have produced a value, then on every later
        // change. For example, a valid basket with a total that is not yet ready gives false to
        // the loading consumer.
        Subscription basketSub =
                Observable.combineLatest(
                        basketFragment.observeValid(),
                        orderTotalFragment.isReady(),
                        (basketOK, totalOK) -> basketOK && totalOK)
                        .subscribe(
                                new CheckoutLoadingConsumer(this),
                                e -> {
                                    // Any error from either source is rethrown wrapped in an
                                    // Error, not handled.
                                    throw new Error(e);
                                });

        subscriptions.add(basketSub);

        // When the event stream completes or errors, the hide-progress action runs before the
        // terminal event reaches the subscriber.
        Subscription orderSub = CheckoutManager.getInstance()
                .events
                .observeOn(MainThreadScheduler.get())
                .doOnTerminate(new HideCheckoutProgressAction(this))
                .subscribe(
                        new UpdateCheckoutProgressConsumer(this),
                        EmptyAction2.empty());
        subscriptions.add(orderSub);


        // The mapped values and any error both go to empty actions. The subscription is kept only
        // so onPause can cancel it with the rest.
        Subscription fragmentSub = orderTotalFragment.observeCompletion()
                .map(CheckoutFragmentFunction.INSTANCE)
                .subscribe(
                        EmptyAction2.empty(),
                        EmptyAction2.empty()
                );

        subscriptions.add(fragmentSub);
    }

    @Override
    public void onPause() {
        // clear unsubscribes every held subscription but leaves the composite usable for the next
        // onResume. Nulling checkoutSubscription lets onDismissed start a new checkout after
        // resuming.
        subscriptions.clear();
        checkoutSubscription = null;

        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        android.support.v4.app.FragmentManager fragmentManager = getChildFragmentManager();
        Fragment reviewFragment = fragmentManager.findFragmentById(R.id.order_review_container);
        if (reviewFragment != null) {
            // The review child is marked retained only while this fragment is stopped; onStart
            // turns it back off.
            reviewFragment.setRetainInstance(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Recreated in onViewCreated, so clearing and nulling it here ties it to the view's
        // lifetime.
        viewSubscriptions.clear();
        viewSubscriptions = null;

        unbinder.unbind();
        // Dropped with the view; onViewCreated looks the fragment up again or creates it.
        placeOrderFragment = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // onCreate is the only place this is recreated, so nothing may add subscriptions after
        // this point.
        subscriptions = null;
    }

    /**
     * While the manager is validating or the order is loading, returns a one-item stream holding
     * null. Otherwise it returns the manager's order stream for a null argument.
     */
    public static final Observable createPaymentSource() {
        if (CheckoutManager.getInstance().validating || Order.getCurrent().isLoading()) {
            return Observable.just(null);
        }
        return CheckoutManager.getInstance().orderStream(null);
    }

    // OrderPlacementListener

    @Override
    public final void onStatusChanged(int status) {
        // Only statuses 2 and 3 reset the address lookup; every other status is ignored.
        switch (status) {
            case 2:
            case 3:
                basketFragment.reset();
                break;
        }
    }

    @Override
    public final void onSubmitStateChanged(int state) {
        if (8 == state) {
            Observable basketLoading = basketFragment.observeLoading();
            Observable paymentLoading = orderTotalFragment.isValid();

            // The payment stream is always used, merged with the basket stream when that is
            // non-null. loading is null only if the payment stream is null and the basket stream
            // is also null.
            Observable loading = paymentLoading;
            if (basketLoading != null) {
                loading = Observable.merge(basketLoading, paymentLoading);
            }

            if (loading != null) { // don't bother tracking 'null' loading sources
                Subscription tandcSub = loading.subscribe(
                        new UnverifiedUserConsumer(this),
                        EmptyAction2.empty());
                subscriptions.add(tandcSub);
            }

        } else {
            // Any state other than 8 resets the payment total child.
            orderTotalFragment.reset();
        }
    }

    @Override
    public final void onOrderPlaced(Order order) {
        // Forwards the placed order to the host with 0 as the second argument.
        callback.onOrderChanged(order, 0);
    }

    @Override
    public final void onPlacementStarted() {
        // Starting a placement resets the address lookup and asks the payment total to retry.
        basketFragment.reset();
        orderTotalFragment.retry();
    }

    @Override
    public final void onPlacementFailed() {
    }

    // DismissListener

    @Override
    public final void onDismissed() {
        // A new checkout starts only if neither this fragment's subscription nor the basket
        // controller's order subscription is live. For example, a controller order still in flight
        // makes a dismiss do nothing.
        boolean completionPending = checkoutSubscription != null;
        boolean orderPending = basketController.orderSubscription != null;
        boolean invalidationPending = completionPending || orderPending;

        if (!invalidationPending) {
            KeyboardHelper.hide(getView());
            CheckoutManager.getInstance().cancelPending();

            // The success stream is subscribed on a new thread and delivered on the main thread.
            // The keyboard action runs for each item, and the clear action runs when the stream
            // completes or errors.
            checkoutSubscription = basketFragment.observeSuccess()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(MainThreadScheduler.get())
                    .doOnNext(Actions.toAction1(new ShowCheckoutKeyboardAction(this)))
                    .doOnTerminate(new ClearPendingCheckoutAction(this))
                    .subscribe(
                            new CheckoutRefreshConsumer(this),
                            new CheckoutErrorConsumer(this));
            // Adding it to the composite lets onPause cancel an in-flight checkout along with the
            // other subscriptions.
            subscriptions.add(checkoutSubscription);
        }
    }

    /**
     * Implemented by the host context, which onAttach casts to this type.
     */
    public interface OrderSelectionListener {
        void onOrderChanged(Order order, int orientation);
    }
}
