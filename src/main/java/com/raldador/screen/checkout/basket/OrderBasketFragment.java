/*
 * Shows the shared current order as a basket screen and routes each checkout step to another
 * screen or helper. onViewCreated builds one RecyclerView from a MergerAdapter with these sections
 * in order: an optional restaurant header, items and freebies with their headers, subtotals,
 * discounts, a total footer, and an instructions and checkout block. Each onResume opens a new
 * CompositeSubscription for item history, voucher states, checkout events and the voucher fetch,
 * then runs the update methods. onPause clears that composite and nulls it, so any later code that
 * adds to it must check for null first. The place-order buttons fragment reports numbered steps to
 * onSubmitAction, and results from the screens it starts come back through onActivityResult, which
 * can submit again.
 */
package com.raldador.screen.checkout.basket;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.appboy.ui.R;
import com.raldador.common_ui.adapter.MergerAdapter;
import com.raldador.common_ui.decoration.SpaceDecoration;
import com.raldador.common_ui.widget.SlidingLayout;
import com.raldador.common_ui.widget.VisibleOnStartListener;
import com.raldador.common_ui.widget.GoneOnEndListener;
import com.raldador.screen.appbar.AppBar;
import com.raldador.screen.authorization.AuthorizationActivity;
import com.raldador.screen.checkout.location.ChooseServiceLocationActivity;
import com.raldador.screen.checkout.payment.PaymentActivity;
import com.raldador.screen.debug.DebugActivity;
import com.raldador.util.SafeLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import rx.schedulers.Schedulers;

import unnamed.AbandonedCartTracker;
import unnamed.AdjustDeliveryEvent;
import unnamed.AlertDialogFragment;
import unnamed.AppBarConfig;
import unnamed.BaseFragment;
import unnamed.BasketEventTracker;
import unnamed.BasketItemClickListener;
import unnamed.BasketItemRemoveClickListener;
import unnamed.BasketPlaceOrderHelper;
import unnamed.BasketSubtotalsListener;
import unnamed.BasketSupplier;
import unnamed.BasketUpdateConsumer;
import unnamed.ClearBasketClickListener;
import unnamed.MenuItem2;
import unnamed.CartRestaurantNoteTracker;
import unnamed.CheckoutButtonsUpdater;
import unnamed.CheckoutEventConsumer;
import unnamed.CheckoutManager;
import unnamed.CheckoutRequestCallback;
import unnamed.CheckoutTracker;
import unnamed.ChooseLocationClickListener;
import unnamed.ConfirmPaymentClickListener;
import unnamed.ContinueClickListener;
import unnamed.CurrencyFormatter;
import unnamed.DataStore;
import unnamed.DeviceConfig;
import unnamed.DialogUtils;
import unnamed.ErrorToastConsumer;
import unnamed.FreebieClickListener;
import unnamed.AppLinks;
import unnamed.StringUtils;
import unnamed.InstructionsClickListener;
import unnamed.InstructionsPlaceholderClickListener;
import unnamed.ItemMenuConsumer;
import unnamed.LimitedInputDialog;
import unnamed.LinkText;
import unnamed.Menu2;
import unnamed.MenuChangeConsumer;
import unnamed.MenuChangeMapper;
import unnamed.MoreItemsClickListener;
import unnamed.OptionsMenuFragment;
import unnamed.Order;
import unnamed.OrderPlacementFragment;
import unnamed.PaymentClickListener;
import unnamed.PaymentMethodFragment;
import unnamed.PlaceOrderButtons;
import unnamed.PlaceOrderMapper;
import unnamed.ActivityNavigator;
import unnamed.RefreshBasketConsumer;
import unnamed.RemovedItemsMapper;
import unnamed.Restaurant;
import unnamed.ResultCode;
import unnamed.OpenMenuClickListener;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import unnamed.ServiceType;
import unnamed.ShakeMotionDetector;
import unnamed.ShowProgressAction;
import unnamed.ShowToastErrorAction;
import unnamed.TimeTileClickListener;
import unnamed.UserSession;
import unnamed.AnimationHelper;
import unnamed.VoucherFragment;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.observables.BlockingObservable;
import rx.subscriptions.CompositeSubscription;

/**
 * The host Context must implement BasketActionListener, because onAttach casts it. The three
 * interfaces receive placement callbacks from the presenter, submit state and actions from the
 * buttons fragment, and shake events from the detector child fragment.
 */
public class OrderBasketFragment extends BaseFragment implements OrderPlacementFragment.OrderPlacementListener,
        PlaceOrderButtons.PlaceOrderListener, ShakeMotionDetector.ShakeListener {
    // model
    public String emptyRestaurantId;
    // views
    @BindView(R.id.basketInfoTiles)
    TilesLayout basketTiles;
    /**
     * The ButterKnife bindings are released through unbinder in onDestroyView.
     */
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.coordinatorLayout)
    public CoordinatorLayout coordinatorLayout;
    @BindView(R.id.emptyBasketFrameLayout)
    FrameLayout emptyBasketFrame;
    @BindView(R.id.emptyBasketRestaurantLayout)
    FrameLayout emptyBasketLayout;
    @BindView(R.id.movAmountTextLabel)
    TextView movAmountTextView;
    @BindView(R.id.movHeaderLayout)
    SlidingLayout movHeaderView;
    /**
     * Kept in a field so that updateFreebiesVisibility can hide this header when the order has no
     * offer items.
     */
    View freebiesHeader;
    /**
     * updateInstructions shows either this view or instructionsView, depending on whether the
     * order has instructions text.
     */
    TextView instructionsPlaceholder;
    public TextView instructionsView;
    TextView promoView;
    TextView continueButton;
    TextView continueButtonSecondary;
    private TextView minimumOrderView;
    /**
     * OrderBasketSnackbarCallback sets this back to null when the snackbar is dismissed.
     */
    public Snackbar snackbar;
    // listener
    private BasketActionListener listener;
    // state
    private boolean hideMoreItems;
    /**
     * Set only when the argument was present. A non-empty value lets a nested basket that has
     * items hide the empty view.
     */
    private String menuRestaurantId;
    // rx
    private CompositeSubscription subscriptions;
    // bindings
    private Unbinder unbinder;
    // presenter
    private OrderPlacementFragment presenter;
    /**
     * Found or created in onViewCreated and set to null in onDestroyView, so code that runs after
     * the view is gone must check it.
     */
    public PlaceOrderButtons placeOrderButtons;
    // set from the authorization result when an account was just created
    private boolean accountCreated = false;

    /**
     * A null or empty restaurant id is never stored, so onCreate leaves menuRestaurantId null. The
     * hide flag is always stored.
     */
    public static OrderBasketFragment newInstance(String menuRestaurantId, boolean hideMoreItems) {
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(menuRestaurantId)) {
            args.putString("MENU_RESTAURANT_ID", menuRestaurantId);
        }
        args.putBoolean("HIDE_MORE_ITEMS", hideMoreItems);

        OrderBasketFragment fragment = new OrderBasketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the same source as the direct Order.getCurrent() calls elsewhere in this class.
     */
    public static Order getBasket() {
        return Order.getCurrent();
    }

    /**
     * A nested basket skips screen logging and title changes, hides the retry button on the empty
     * view, and always uses the default empty layout.
     */
    private boolean isNestedInFragment() {
        return getParentFragment() != null;
    }

    /**
     * The review check decides tile visibility, the minimum-order label, the screen name and
     * title, and whether an authorization or contact result submits again.
     */
    private static boolean isOrderReview() {
        return DataStore.isReviewRequired(UserSession.getCurrent(), Order.getCurrent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 50 comes from showInstructionsDialog, 52 from the authorization screen and 53
        // from the contact screen. Each request checks its own success code, which is 1, 10 or 34.
        // Any other request code is ignored.
        switch (requestCode) {
            case 51:
                if (1 == resultCode) {
                    updateBasketTiles();
                    CheckoutManager.getInstance().process(null);
                }
                return;
            case 50:
                if (1 == resultCode) {
                    // The dialog text is written straight into the shared order before the
                    // instructions views are redrawn.
                    String value = data.getStringExtra("SUBMITTED_INPUT");
                    getBasket().instructions = value;
                    updateInstructions();
                }
                return;
            case 52:
                if (10 == resultCode) {
                    UserSession session = UserSession.getCurrent();
                    // After sign-in, an incomplete profile goes to the contact screen first. Its
                    // result, request 53, then runs the submit.
                    if (!session.account.isProfileComplete()) {
                        Intent intent = new Intent(getContext(), UserContactActivity.class);
                        startActivityForResult(intent, 53);
                    } else if (!isOrderReview() || DebugActivity.isNotReturningUser(getContext())) {
                        // The flag is captured only on this path. onSubmitAction reads it for
                        // steps 1 and 4 and resets it after every action.
                        accountCreated = data.getBooleanExtra("ACCOUNT_CREATED", false);

                        // The submit state is recomputed before performSubmit, so the submit runs
                        // on the state after authorization rather than the state from before it.
                        placeOrderButtons.updateSubmitState();
                        placeOrderButtons.performSubmit();
                    }
                }
                return;
            case 53:
                // Only result code 34 leads to a submit. The review and returning-user check is
                // the same one used for request 52.
                if (34 == resultCode) {
                    if (!isOrderReview() || DebugActivity.isNotReturningUser(getContext())) {
                        placeOrderButtons.updateSubmitState();
                        placeOrderButtons.performSubmit();
                    }
                }
                return;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If the host does not implement BasketActionListener, this cast throws
        // ClassCastException.
        listener = (BasketActionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getChildFragmentManager();
        // Looking the fragment up by tag first stops a recreated fragment from adding a second
        // detector next to the restored one.
        if (null == fm.findFragmentByTag("ShakeMotionDetector")) {
            ShakeMotionDetector f = new ShakeMotionDetector();
            fm.beginTransaction().add(f, "ShakeMotionDetector").commit();
        }
        // The helper is added without a UI. onSubmitAction later finds it through findHelper for
        // steps 11 to 14.
        if (null == BasketPlaceOrderHelper.findHelper(this)) {
            BasketPlaceOrderHelper f = new BasketPlaceOrderHelper();

            FragmentManager fmm = getChildFragmentManager();
            fmm.beginTransaction().add(f, "BasketPlaceOrderHelper").commit();
            try {
                // Running the commit now lets findHelper see the helper at once. If this throws
                // IllegalStateException, it is ignored and the helper is added when the committed
                // transaction runs.
                fmm.executePendingTransactions();
            } catch (IllegalStateException e) {
            }
        }

        Bundle args = getArguments();
        if (null != args) {
            if (args.containsKey("MENU_RESTAURANT_ID")) {
                menuRestaurantId = args.getString("MENU_RESTAURANT_ID");
            }
            // If the flag is missing, it defaults to false and the restaurant header is shown.
            hideMoreItems = args.getBoolean("HIDE_MORE_ITEMS", false);
        }

        Order order = getBasket();
        // When the order has items, emptyRestaurantId comes from the order. When the basket is
        // empty, it is restored from saved state, so it survives rotation after the basket is
        // emptied.
        if (!order.isItemsEmpty()) {
            emptyRestaurantId = order.restaurant.id;
            // Checkout-loaded tracking runs only on first creation and only in review mode, so
            // recreation does not track it twice.
            if (null == savedInstanceState) {
                UserSession session = UserSession.getCurrent();
                if (DataStore.isReviewRequired(session, order)) {
                    CheckoutTracker.trackCheckoutLoaded(getContext(), order);
                }
            }
        } else if (null != savedInstanceState) {
            emptyRestaurantId = savedInstanceState.getString("EMPTY_RESTAURANT_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title set here may be replaced in onResume according to the review state.
        AppBar.setConfig(this, AppBarConfig.builder(getContext())
                .setTitleRes(2131296967)
                .config);
        View view = inflater.inflate(2130968770, container, false);

        // presenter is used for onSubmitAction step 7, and its placement callbacks come back
        // through this class.
        presenter = OrderPlacementFragment.get(this);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentManager fm = getChildFragmentManager();
        // On recreation the restored buttons fragment is reused. Otherwise a new one replaces the
        // container, and the field is assigned before the commit has run.
        placeOrderButtons = (PlaceOrderButtons)
                fm.findFragmentById(2131755707);
        if (null == placeOrderButtons) {
            PlaceOrderButtonsFragment fragment = PlaceOrderButtonsFragment.newInstance(false);
            fm.beginTransaction().replace(2131755707, fragment).commit();
            placeOrderButtons = fragment;
        }

        basketTiles.setServiceTileOnClickListener(new ChooseLocationClickListener(this));
        basketTiles.setPaymentTileOnClickListener(new PaymentClickListener(this));
        basketTiles.setTimeTileOnClickListener(new TimeTileClickListener(this));

        // hide tiles on first creation when reviewing the order
        if (null == savedInstanceState && isOrderReview()) {
            // hideTiles runs only on first creation. onResume then calls updateBasketTiles, which
            // sets visibility from the same review check.
            basketTiles.hideTiles();
        }

        // basket items
        LayoutInflater inflater = LayoutInflater.from(getContext());

        recyclerView.setLayoutManager(new SafeLinearLayoutManager(getContext()));
        int footerHeight = getResources().getDimensionPixelSize(2131361975);
        int padding = getResources().getDimensionPixelSize(2131362102);
        // The bottom space is the footer height plus padding on both sides. For example, a 56px
        // footer with 8px padding gives 72px of space.
        recyclerView.addItemDecoration(new SpaceDecoration(-1, footerHeight + padding * 2));

        // The totals and discount adapters are created here but added later. The order of the
        // addView and addAdapter calls below is the order shown on screen.
        BasketSubtotalsAdapter totalsAdapter = new BasketSubtotalsAdapter(getContext(), Order.getCurrent().totals);
        totalsAdapter.setInfoClickListener(new BasketSubtotalsListener(this));
        BasketOffersAdapter discountAdapter = new BasketOffersAdapter(getContext(), Order.getCurrent().discounts);

        // main adapter
        MergerAdapter adapter = new MergerAdapter();
        // link back to the restaurant unless on a tablet or hidden
        if (!DeviceConfig.isTablet(getContext()) && !hideMoreItems) {
            // This restaurant header is added only on phones when hideMoreItems is false. Its
            // action opens more items for the order's restaurant.
            View header = inflater.inflate(2130968613,
                    recyclerView, false);

            Restaurant restaurant = Order.getCurrent().restaurant;

            TextView name = (TextView) header.findViewById(2131755319);
            name.setText(restaurant.address);
            TextView cuisines = (TextView) header.findViewById(2131755320);
            cuisines.setText(restaurant.cuisines);

            View action = header.findViewById(2131755318);
            action.setOnClickListener(new MoreItemsClickListener(this, restaurant));

            adapter.addView(header);
        }
        // items with header
        View itemsHeader = inflater.inflate(2130968791, recyclerView, false);
        // Items and freebies use the same header layout and differ only in the title text.
        TextView title = (TextView) itemsHeader.findViewById(R.id.title);
        title.setText(2131296573);
        adapter.addView(itemsHeader);
        // All adapters wrap collections from the current order, so BasketUpdateConsumer and
        // notifyDataSetChanged must redraw them when those collections change.
        BasketItemsAdapter itemsAdapter = new BasketItemsAdapter(getContext(), Order.getCurrent().items);
        itemsAdapter.setItemClickListener(new BasketItemClickListener(this));
        itemsAdapter.setItemRemoveClickListener(new BasketItemRemoveClickListener(this));
        adapter.addAdapter(itemsAdapter);
        // freebie items with header
        freebiesHeader = inflater.inflate(2130968791, recyclerView, false);
        title = (TextView) freebiesHeader.findViewById(R.id.title);
        title.setText(2131296764);
        // The freebies header is always added. updateFreebiesVisibility only toggles it between
        // VISIBLE and GONE.
        adapter.addView(freebiesHeader);
        BasketFreebiesAdapter freebiesAdapter = new BasketFreebiesAdapter(getContext(), Order.getCurrent().offers);
        freebiesAdapter.setItemClickListener(new FreebieClickListener(this));
        adapter.addAdapter(freebiesAdapter);
        // subtotals
        adapter.addAdapter(totalsAdapter);
        // discounts
        adapter.addAdapter(discountAdapter);
        // footer
        View totalView = new OrderTotalView(getContext());
        adapter.addView(totalView);
        // instructions and checkout buttons
        View checkoutView = inflater.inflate(2130968725, recyclerView, false);

        // These checkout views come from an inflated row rather than from ButterKnife, so
        // onDestroyView clears them by hand.
        instructionsPlaceholder = (TextView) checkoutView.findViewById(2131755455);
        instructionsPlaceholder.setOnClickListener(new InstructionsPlaceholderClickListener(this));
        instructionsView = (TextView) checkoutView.findViewById(2131755456);
        instructionsView.setOnClickListener(new InstructionsClickListener(this));

        promoView = (TextView) checkoutView.findViewById(2131756194);
        continueButtonSecondary = (TextView) checkoutView.findViewById(2131756195);
        continueButton = (TextView) checkoutView.findViewById(2131756193);
        // The primary and secondary continue buttons share one listener, so both run the same
        // continue action.
        ContinueClickListener listener = new ContinueClickListener(this);
        continueButton.setOnClickListener(listener);
        continueButtonSecondary.setOnClickListener(listener);

        minimumOrderView = (TextView) checkoutView.findViewById(2131755660);
        // The clickable link is set up once. After that, only the view's visibility follows the
        // review state.
        LinkText.setClickableLink(getContext(), minimumOrderView,
                2131297152,
                2131297153,
                2131297154);
        updateMinimumOrderView();

        adapter.addView(checkoutView);
        // The adapter is set only after every section has been added to the merger.
        recyclerView.setAdapter(adapter);

        // empty basket
        emptyBasketFrame.removeAllViews();
        // Only a standalone basket in landscape uses the alternate empty layout. A nested basket
        // always uses the default one.
        int emptyBasketResId = 2130968721;
        if (!isNestedInFragment() && DeviceConfig.isLandscape(getContext())) {
            emptyBasketResId = 2130968722;
        }
        View empty = inflater.inflate(emptyBasketResId, emptyBasketFrame, false);
        View retry = empty.findViewById(2131755650);
        // The retry button opens the menu and is hidden when the basket is nested.
        retry.setVisibility(isNestedInFragment() ? View.GONE : View.VISIBLE);
        retry.setOnClickListener(new OpenMenuClickListener(this));
        emptyBasketFrame.addView(empty);

        // Passes CheckoutManager's validating flag together with this fragment.
        OptionsMenuFragment.setMenuItemRequested(getActivity(),
                CheckoutManager.getInstance().validating,
                this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nested baskets log no screen and leave the title alone. An empty basket overrides the
        // screen name, but the title still follows the review state.
        if (!isNestedInFragment()) {
            ScreenName screen;
            if (isOrderReview()) {
                screen = ScreenName.ORDER_REVIEW;
                AppBar.getConfig(getActivity()).setTitle(getString(2131296967));
            } else {
                screen = ScreenName.MY_ORDER;
                AppBar.getConfig(getActivity()).setTitle(getString(2131296875));
            }
            // empty basket
            if (Order.getCurrent().isItemsEmpty()) {
                screen = ScreenName.EMPTY_BASKET;
            }
            ScreenTracker.logScreen(getContext(), screen);
        }

        // A fresh composite is created on each resume because onPause clears it and sets it to
        // null.
        subscriptions = new CompositeSubscription();

        // item quantity listener
        Observable points = Order.getCurrent().items.getHistory()
                .observeOn(AndroidSchedulers.mainThread());
        // Actions.empty() as the error handler means a failing history stream ends silently.
        Subscription subscription = points.subscribe(new BasketUpdateConsumer(this), Actions.empty());
        subscriptions.add(subscription);

        // voucher listener
        VoucherFragment voucherFragment = VoucherFragment.find(getActivity());
        // Only voucher states that have finished fetching reach RefreshBasketConsumer.
        Observable afterFetched = voucherFragment.voucherStates.filter((state) -> {
            return !state.isFetching();
        });

        subscription = afterFetched.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RefreshBasketConsumer(this), Actions.empty());
        subscriptions.add(subscription);

        // checkout events
        CheckoutManager checkoutManager = CheckoutManager.getInstance();
        // The doOnUnsubscribe callback also runs when onPause clears the composite.
        subscription = checkoutManager.events
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(new CheckoutRequestCallback(this))
                .subscribe(new CheckoutEventConsumer(this), Actions.empty());

        subscriptions.add(subscription);

        // The views are refreshed after the streams are subscribed, because the order may have
        // changed while the fragment was paused.
        updateBasketTiles();
        updateMinimumOrderView();
        updateFreebiesVisibility();
        updateMovHeader(false);
        updateEmptyBasket();
        updateInstructions();
        updateCheckoutButtons();

        // fetch voucher before placing order
        if (!Order.getCurrent().isItemsEmpty()) {
            voucherFragment = VoucherFragment.find(getActivity());
            // If no voucher prompt is needed, a single null value goes straight to
            // PlaceOrderMapper. Otherwise the fetched voucher is first mapped through
            // BasketSupplier. Errors are ignored either way.
            Observable voucherObservable = Observable.just(null);
            if (VoucherFragment.shouldShowVoucherPrompt(getContext())) {
                voucherObservable = voucherFragment.fetchVoucher()
                        .flatMap(BasketSupplier.INSTANCE);
            }
            subscription = voucherObservable
                    .flatMap(new PlaceOrderMapper(this))
                    .subscribe(Actions.empty(), Actions.empty());

            subscriptions.add(subscription);
        }

        // Menu changes are checked only for a cached order and only while CheckoutManager is not
        // validating.
        if (Order.getCurrent().cached && !CheckoutManager.getInstance().validating) {
            observeMenuChanges();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so that onCreate can restore it when the basket is already empty.
        outState.putString("EMPTY_RESTAURANT_ID", emptyRestaurantId);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // The item error dialog is dismissed before pausing, so it is not left showing while the
        // fragment is paused.
        dismissItemErrorDialog();

        subscriptions.clear();
        // The null value tells applyItemChange to do nothing while the fragment is paused.
        subscriptions = null;

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The adapter is detached before unbinding, so the RecyclerView releases the merged views.
        recyclerView.setAdapter(null);

        unbinder.unbind();

        // References that ButterKnife did not bind are cleared by hand. placeOrderButtons becomes
        // null here, which the snackbar callback checks for.
        freebiesHeader = null;
        instructionsPlaceholder = null;
        continueButton = null;
        instructionsView = null;
        promoView = null;
        continueButtonSecondary = null;
        placeOrderButtons = null;

        snackbar = null;

        super.onDestroyView();
    }

    public final void openMenu(String restaurantId, String postcode) {
        HashMap<String, String> params = new HashMap<>();
        // restaurantId is always added, even when it is null. The postcode is added only when it
        // is non-empty.
        params.put("restaurantId", restaurantId);
        if (!TextUtils.isEmpty(postcode)) {
            params.put("deliveryPostcode", postcode);
        }
        Uri uri = AppLinks.screenUriWithParams("menu", params);
        AppLinks.startViewIntentWithOptions(getActivity(), uri,
                null, null);
    }

    private void updateMinimumOrderView() {
        boolean show = isOrderReview();
        minimumOrderView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onSubmitStateChanged(int pos) {
        // Step 2 slides the minimum-order header with animation. Every step refreshes the tiles
        // and the minimum-order label.
        if (2 == pos) {
            updateMovHeader(true);
        }

        updateBasketTiles();
        updateMinimumOrderView();
    }

    @Override
    public final void onSubmitAction(int pos) {
        // Step 1 calls the listener when an account was just created and otherwise starts
        // authorization. Step 2 always starts authorization, step 3 opens the contact screen, step
        // 4 calls the listener, step 5 opens the location chooser, step 6 opens payment and step 7
        // starts placing the order.
        if (1 == pos) {
            if (accountCreated) {
                listener.onAccountRequired(false);
            } else {
                Intent intent = new AuthorizationActivity.IntentBuilder(getActivity(), true).intent;
                startActivityForResult(intent, 52);
            }
        } else if (2 == pos) {
            Intent intent = new AuthorizationActivity.IntentBuilder(getActivity(), true).intent;
            startActivityForResult(intent, 52);
        } else if (3 == pos) {
            Intent intent = new Intent(getContext(), UserContactActivity.class);
            startActivityForResult(intent, 53);
        } else if (4 == pos) {
            listener.onAccountRequired(!accountCreated);
        } else if (5 == pos) {
            Intent intent = ChooseServiceLocationActivity.createIntent(getContext());
            startActivity(intent);
        } else if (6 == pos) {
            PaymentActivity.start(this);
        } else if (7 == pos) {
            presenter.startPlacingOrder();
        } else {
            // Steps above 7 go through the place-order helper. A step that no branch handles does
            // nothing except reset accountCreated.
            BasketPlaceOrderHelper f = BasketPlaceOrderHelper.findHelper(this);
            if (11 == pos) {
                PaymentMethodFragment pf = PaymentMethodFragment.findFragment(f);
                String total = BasketPlaceOrderHelper.formatTotal();
                pf.requestGooglePayment(total);
            } else if (12 == pos) {
                // The nonce is read once, before zip. zip waits until both the client and the
                // configuration have emitted, then runs 3-D Secure. The subscription belongs to
                // pf's subscriptions, so onPause here does not cancel it.
                String nonce = Order.getCurrent().payment.responseNonce;
                PaymentMethodFragment pf = PaymentMethodFragment.findFragment(f);
                String total = BasketPlaceOrderHelper.formatTotal();
                ActivityNavigator.show(pf, pf.getActivity());
                Observable auth = Observable.zip(pf.getClientObservable(),
                        PaymentMethodFragment.getConfigurationObservable(),
                        (client, configuration) -> PaymentMethodFragment.performThreeDSecure(nonce, total, client, configuration));
                Subscription subscription = auth
                        .subscribe(Actions.empty(),
                                new ShowToastErrorAction(pf));

                pf.subscriptions.add(subscription);
            } else if (13 == pos) {
                f.showCvvDialog();
            } else if (14 == pos) {
                // The confirm dialog is attached to the helper fragment, and its positive button
                // goes to ConfirmPaymentClickListener with the helper.
                AlertDialogFragment.withFragment(f)
                        .setTitle(2131296567)
                        .setMessage(2131296566)
                        .setPositiveButton(f.getString(2131296565),
                                new ConfirmPaymentClickListener(f))
                        .setNegativeButton(2131296613,
                                null)
                        .show();
            }
        }

        // Checkout start is tracked for step 2, and for step 4 only when no account was just
        // created.
        if (2 == pos
                || (4 == pos && !accountCreated)) {
            BasketEventTracker.trackAddToBasket(getContext(), "checkout_start");
            AdjustDeliveryEvent.send(getContext(), Order.getCurrent().restaurant);
        }

        // Resetting after every action means one authorization result can affect at most one
        // submit.
        accountCreated = false;
    }

    @Override
    public final void onOrderPlaced(Order order) {
        // Forwards the placed order to the host with action code 0.
        listener.onOrderChanged(order, 0);
    }

    @Override
    public final void onPlacementStarted() {
        // Headers and tiles are refreshed first, then the merged adapter redraws every section,
        // because placement can change the order's collections.
        refreshStatus();
        // reset adapter if items change
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public final void onPlacementFailed() {
        // When placement fails, the payment screen is opened.
        PaymentActivity.start(this);
    }

    public final void refreshStatus() {
        // This does not touch the empty view or the instructions. clearBasket calls
        // updateEmptyBasket separately.
        updateFreebiesVisibility();
        updateMovHeader(true);

        updateBasketTiles();
        updateCheckoutButtons();
    }

    private void updateMovHeader(boolean alwaysAnimate) {
        // For a closed restaurant the header is hidden without animation, whatever alwaysAnimate
        // says.
        if (!Order.getCurrent().restaurant.isClosed()) {
            String formattedValue = CurrencyFormatter.formatCurrency(Order.getCurrent().restaurant.maxDeliveryCost);
            movAmountTextView.setText(formattedValue);
            // The header is shown only for delivery orders that are below the minimum. Any other
            // case slides it out.
            if (ServiceType.DELIVERY.equals(Order.getCurrent().orderType.fulfilment)
                    && Order.getCurrent().isBelowMinimum()) {
                // slide the header in
                SlidingLayout movHeaderView = this.movHeaderView;
                // When slideEdge is -1, only visibility is toggled, with no translation or fade.
                if (movHeaderView.slideEdge == -1) {
                    movHeaderView.setVisibility(View.VISIBLE);
                } else if (alwaysAnimate) {
                    // VisibleOnStartListener makes the header visible when the animation starts,
                    // so the fade-in can be seen.
                    movHeaderView.animate().translationY(0.0F).alpha(1.0F).setInterpolator(SlidingLayout.INTERPOLATOR)
                            .setDuration(movHeaderView.animationDuration)
                            .setListener(new VisibleOnStartListener(movHeaderView)).start();
                } else {
                    movHeaderView.setTranslationY(0.0F);
                    movHeaderView.setAlpha(1.0F);
                    movHeaderView.setVisibility(View.VISIBLE);
                }
            } else {
                // slide the header out towards its edge
                SlidingLayout movHeaderView = this.movHeaderView;
                if (movHeaderView.slideEdge == -1) {
                    movHeaderView.setVisibility(View.GONE);
                } else {
                    float offset;
                    // Edge 1 slides down by slideDistance, edge 0 slides up, and any other edge
                    // only fades out. For example, edge 0 with a slideDistance of 48 gives a
                    // translationY of -48.
                    if (1 == movHeaderView.slideEdge) {
                        offset = movHeaderView.slideDistance;
                    } else if (movHeaderView.slideEdge == 0) {
                        offset = -movHeaderView.slideDistance;
                    } else {
                        offset = 0.0F;
                    }
                    if (alwaysAnimate) {
                        movHeaderView.animate().translationY(offset).alpha(0.0F)
                                .setInterpolator(SlidingLayout.INTERPOLATOR)
                                .setDuration(movHeaderView.animationDuration)
                                .setListener(new GoneOnEndListener(movHeaderView)).start();
                    } else {
                        // Without animation, the end state of the slide-out is set directly.
                        movHeaderView.setTranslationY(offset);
                        movHeaderView.setAlpha(0.0F);
                        movHeaderView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            movHeaderView.setVisibility(View.GONE);
        }
    }

    private void updateBasketTiles() {
        boolean show = isOrderReview();
        // The tiles are visible only in review mode, but the order details are pushed into them
        // even while they are hidden.
        basketTiles.setVisibility(show ? View.VISIBLE : View.GONE);
        basketTiles.setOrderDetails(Order.getCurrent());
    }

    private void updateFreebiesVisibility() {
        // The check uses the offer items, not the regular basket items.
        if (Order.getCurrent().offers.items.isEmpty()) {
            freebiesHeader.setVisibility(View.GONE);
        } else {
            freebiesHeader.setVisibility(View.VISIBLE);
        }
    }

    private void updateInstructions() {
        String text = Order.getCurrent().instructions;
        View top = null;
        View bottom = null;
        // With text, instructionsView is the view shown and the placeholder is hidden. Without
        // text, the roles swap.
        if (StringUtils.hasText(text)) {
            top = instructionsView;
            bottom = instructionsPlaceholder;
        } else {
            top = instructionsPlaceholder;
            bottom = instructionsView;
        }

        instructionsView.setText(text);
        // The cross-fade runs only when the view being hidden is currently visible, such as when
        // the first instructions are submitted. Otherwise the shown view is simply made visible.
        if (View.VISIBLE == bottom.getVisibility()) {
            int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
            AnimationHelper.crossFade(top, bottom, duration);
        } else {
            top.setVisibility(View.VISIBLE);
        }
    }

    public final void updateEmptyBasket() {
        // A standalone basket with items hides the empty view. A nested basket with items hides it
        // only when menuRestaurantId is non-empty. An empty basket always shows it.
        boolean hasItems = !Order.getCurrent().items.isEmpty();
        // a nested basket with items hides the empty view only when the menu restaurant check passes
        boolean hide = hasItems && (!isNestedInFragment() || StringUtils.isNotEmpty(menuRestaurantId));
        emptyBasketLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
        // The abandoned cart is cleared every time the empty view is shown, including a nested
        // basket that has items but no menu restaurant id.
        if (!hide) {
            AbandonedCartTracker.clearAbandonedCart(getContext());
        }
    }

    public final void updateCheckoutButtons() {
        TextView primary = continueButton;
        TextView promo = promoView;
        TextView secondary = continueButtonSecondary;
        CheckoutButtonsUpdater.update(false, primary, promo, secondary);
    }

    public final void showInstructionsDialog(CharSequence currentValue) {
        CartRestaurantNoteTracker.trackCartRestaurantNote(getContext());

        String title = getString(2131297067);
        String hint = getString(2131297090);
        String cancel = getString(2131296613);
        // Input is limited to 150 characters, and the result comes back as request 50 in
        // onActivityResult.
        LimitedInputDialog.builder()
                .withTitle(title).setMaxLength(150)
                .withPreFilledInput(currentValue).withNegativeButton(cancel)
                .setHint(hint)
                .show(this, 50);
    }

    public final void showItemErrorDialog(String error, DialogInterface.OnClickListener listener) {
        // Any earlier item error dialog is dismissed first, so at most one dialog with this tag is
        // shown. The dialog cannot be cancelled, so the user must press the positive button.
        dismissItemErrorDialog();
        AlertDialogFragment.withFragment(this)
                .setTitle((CharSequence) getString(2131296551))
                .setCancelable(false)
                .setMessage(error)
                .setPositiveButton(getString(2131296904),
                        listener)
                .show("ITEM_ERROR_DIALOG");
    }

    private void dismissItemErrorDialog() {
        boolean hasDialog = DialogUtils.hasDialog(this, "ITEM_ERROR_DIALOG");
        if (hasDialog) {
            DialogUtils.dismissFor(this, "ITEM_ERROR_DIALOG");
        }
    }

    @Override
    public final void onShake() {
        // Shaking offers to clear the basket only when it has items and the clear dialog is not
        // already showing.
        if (!Order.getCurrent().isItemsEmpty()
                && !DialogUtils.hasDialog(this, "BASKET_CLEAR_DIALOG")) {
            AlertDialogFragment.withFragment(this)
                    .setMessage(getString(2131296644))
                    .setNegativeButton(getString(2131296880),
                            null)
                    .setPositiveButton(getString(2131297222),
                            new ClearBasketClickListener(
                                    this))
                    .show("BASKET_CLEAR_DIALOG");
        }
    }

    public final void clearBasket() {
        // The pending checkout is cancelled before the order is reset.
        CheckoutManager.getInstance().cancelPending();
        // clear the basket
        Order.getCurrent().reset();
        // notify UI
        refreshStatus();
        updateEmptyBasket();
    }

    public static final Observable emptyObservable() {
        return Observable.just(null);
    }

    public final void applyItemChange(MenuItem2 item, final View edit) {
        // While the fragment is paused, subscriptions is null and the item change is skipped.
        if (null != subscriptions) {
            Restaurant restaurant = Order.getCurrent().restaurant;
            // The menu is fetched on a new thread. Progress is shown on subscribe and hidden on
            // unsubscribe, then the item is looked up by the edited item's id.
            Subscription subscription = Menu2.fetch(restaurant.id, restaurant.name)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new ShowProgressAction(this))
                    .doOnUnsubscribe(() -> ActivityNavigator.hide(this))
                    .flatMap((menu) -> {
                        return Observable.just(menu.findItem(item.id));
                    })
                    .subscribe(new ItemMenuConsumer(this, item, edit),
                            new ErrorToastConsumer(this));

            subscriptions.add(subscription);
        }
    }

    public final void observeMenuChanges() {
        // Finds the first "menu_changed" error. If there is none, a single null value still flows
        // through both mappers. This subscription is not added to subscriptions, so onPause does
        // not cancel it, and its errors are only logged.
        Observable<ResultCode> errors = Observable.from(Order.getCurrent().errors);
        Observable result = errors.takeFirst(
                (error) -> "menu_changed".equals(error.code));
        Observable ops = Observable.just(null);
        result.switchIfEmpty(ops)
                .flatMap(new MenuChangeMapper(this))
                .flatMap(new RemovedItemsMapper(this))
                .subscribe(new MenuChangeConsumer(this), (throwable) -> {
                    String tag = OrderBasketFragment.class.getSimpleName();
                    String stack = Log.getStackTraceString((Throwable) throwable);
                    Log.e(tag, stack);
                });
    }

    public static final Boolean hasModifiers(MenuItem2 ci) {
        // Returns true when the item has any errors.
        return !ci.errors.isEmpty();
    }

    public static Pair<List<MenuItem2>, String> getRemovedItems() {
        List<MenuItem2> items = new ArrayList<>();
        List<String> errorMessages = new ArrayList<>();
        // Each item is added at most once, because the loop breaks after its first "remove" error.
        for (MenuItem2 item : Order.getCurrent().items.items) {
            for (ResultCode error : item.errors) {
                if (error.code.equals("remove")) {
                    items.add(item);
                    errorMessages.add(error.text);
                    break;
                }
            }
        }
        String message = null;
        // The messages are joined with a blank line, so "A" and "B" become "A\n\nB". A single
        // message passes through reduce unchanged. When there are none, the message stays null.
        if (!errorMessages.isEmpty()) {
            Observable messageObservable = Observable.from(errorMessages);
            BlockingObservable single = BlockingObservable.from(messageObservable
                    .reduce((prev, cur) -> {
                        return String.format(Locale.UK, "%1$s\n\n%2$s", prev, cur);
                    }));
            message = (String) single.single();
        }

        return Pair.create(items, message);
    }

    /**
     * The host Context must implement this, because onAttach casts it.
     */
    public interface BasketActionListener {
        void onOrderChanged(Order order, int action);

        void onAccountRequired(boolean original);
    }
}
