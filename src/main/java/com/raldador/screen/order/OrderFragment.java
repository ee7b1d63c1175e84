/*
 * Shows one placed order as a single scrolling list. onViewCreated builds the list by stacking
 * views into one merging adapter: a status block, an optional loyalty phone footer, a rating row,
 * a contact summary, three info tiles, the basket summary, a hidden reorder button and the action
 * buttons. onResume starts status tracking, a reload of stale details and an optional exit poll,
 * and puts each subscription in a set that onPause unsubscribes. Subscriptions tied to the view
 * live in a second set that onDestroyView ends. Chat callbacks are queued and run only while the
 * fragment is resumed. The "TYPE" argument (0, 1 or 2) picks the toolbar, the back-press handling,
 * the location click and the reorder paths.
 */
package com.raldador.screen.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.appboy.ui.R;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.raldador.common_ui.adapter.MergerAdapter;
import com.raldador.common_ui.widget.OrderTileView;
import com.raldador.screen.appbar.AppBar;
import com.raldador.screen.debug.DebugActivity;
import com.raldador.util.SafeLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

import unnamed.AlertDialogBuilder;
import unnamed.ViewTapClickListener;
import unnamed.FragmentAlertDialog;
import unnamed.OrderStatusLoader;
import unnamed.ReorderHelper;
import unnamed.ZopimChatFragment;
import unnamed.AppLinks;
import unnamed.ErrorScroller;
import unnamed.TextInputValidator;
import unnamed.Validators;
import unnamed.BaseNavigationActivity;
import unnamed.ScreenName;
import unnamed.ScreenTracker;
import unnamed.ActivityNavigator;
import unnamed.ExitPoll;
import unnamed.PaymentSource;
import unnamed.Order;
import unnamed.OrderStatus;
import unnamed.PaymentMethods2;
import unnamed.ServiceType;
import unnamed.BasketItemOption;
import unnamed.OpeningHours;
import unnamed.Restaurant;
import unnamed.Account2;
import unnamed.Location2;
import unnamed.Review2;
import unnamed.UserSession;
import unnamed.OrderRatingStore;
import unnamed.PreferenceFile;
import unnamed.TimeUtils;
import unnamed.BaseFragment;
import unnamed.AppBarConfig;
import unnamed.OrderTileBinder;
import unnamed.BasketSummaryPresenter;
import unnamed.OrderBackClickListener;
import unnamed.OrderActionClickListener;
import unnamed.OrderProgressHideAction;
import unnamed.OrderProgressShowAction;
import unnamed.OrderRefreshAction;
import unnamed.OrderErrorAction;
import unnamed.OrderStatusMapper;
import unnamed.OrderCountdownSubscriber;
import unnamed.OrderLocationClickListener;
import unnamed.OrderInfoClickListener;
import unnamed.OrderButtonEnabledAction;
import unnamed.OrderOpenPromptAction;
import unnamed.OrderPromoOptionsSubscriber;
import unnamed.OrderTellMeMoreClickListener;
import unnamed.OrderSetFlagAction;
import unnamed.OrderClearFlagAction;
import unnamed.ReloadOrderClickListener;
import unnamed.CancelDialogClickListener;
import unnamed.ConfirmServiceClickListener;
import unnamed.RefreshOrderClickListener;
import unnamed.SubmitMembershipClickListener;
import unnamed.HideKeyboardOnTouchListener;
import unnamed.RefreshOnClickListener;
import unnamed.OpenOrderReviewClickListener;
import unnamed.AccountBalanceListener;
import unnamed.ReorderClickListener;
import unnamed.OrderStatusView2;
import unnamed.OrderStatus2;
import unnamed.ThemeUtils;
import unnamed.RestaurantInfoDialog;
import unnamed.RestaurantChecks;
import unnamed.ConditionalActionQueue;
import unnamed.ToastHelper;
import unnamed.StringUtils;
import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import unnamed.MainThreadScheduler;
import unnamed.Action2;
import unnamed.Consumer;
import unnamed.EmptyAction2;
import rx.observables.ConnectableObservable;
import unnamed.CompositeSubscription;

/**
 * Serves at once as the chat account listener, the buttons view listener, the back handler and the
 * progress view listener, so its callbacks come from several owners. The lint suppression covers
 * the touch listener set on the phone field.
 */
@SuppressLint("ClickableViewAccessibility")
public class OrderFragment extends BaseFragment implements ZopimChatFragment.AccountStatusListener,
        OrderButtonsView.Listener, BaseNavigationActivity.BackHandler, OrderStatusView2.OrderStatusListener {

  /**
   * Filled by ButterKnife.bind in onCreateView and set back to null when the unbinder runs.
   */
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.home_button) View homeButton;

  /**
   * Returned by bind in onCreateView and released in onDestroyView.
   */
  private Unbinder unbinder;

  /**
   * Progress-style status row. For recent orders that are not cancelled or declined it is shown in
   * place of orderStatusView.
   */
  private OrderStatusView2 orderStatusProgress;
  private OrderStatusView orderStatusView;
  private TextView orderIdView;
  private TextView dateView;
  private TextView emailView;
  private TextView phoneView;
  public OrderButtonsView orderButtonsView;

  private View guidelineContainer;
  private View tileGroup;
  private OrderTileView secondTile;
  private OrderTileView firstTile;
  private OrderTileView thirdTile;

  public TextView reorderButton;
  /**
   * Inflated only for auth type 2 users who are not new, and null otherwise, as are the phone
   * fields below.
   */
  public ViewGroup footerContainer;
  public TextInputEditText phoneInputEditText;
  private TextInputLayout phoneInputLayout;
  public Button phoneSubmitButton;
  /**
   * Null unless the footer exists, which onResume checks before starting validation.
   */
  public TextInputValidator loyaltyPoller;
  /**
   * Read from the "TYPE" argument. With 0 the default toolbar is used and back goes home; with 2
   * the status description is hidden and reordering is attached.
   */
  public int orderType;
  /**
   * Attached only when orderType is 2 and null otherwise.
   */
  public ReorderHelper orderSelector;

  private RatingBar ratingBar;
  private TextView ratingTitle;
  private View ratingContainer;

  public BasketSummaryPresenter orderHelper;
  public Order placedOrder;
  public OrderStatusListener orderCallbacks;
  public OrderHostCallbacks hostCallbacks;
  public OrderUpdateCallback updateCallback;
  /**
   * Last mapped status that was bound, so updateStatusView rebinds only when the status changes.
   * It is reset to UNDEFINED_STATUS whenever the view is rebuilt.
   */
  private OrderStatus2 lastStatus;
  /**
   * Covers the view's lifetime, from onCreateView to onDestroyView.
   */
  private CompositeSubscription viewSubscriptions;
  /**
   * Created once in onCreate and unsubscribed in onPause, so everything added here stops on pause.
   */
  public CompositeSubscription subscriptions;
  public Subscription orderSubscription;
  /**
   * Holds chat callbacks. It is enabled only between onResume and onPause: pending actions are
   * flushed on resume and cleared on pause.
   */
  private ConditionalActionQueue actionQueue = new ConditionalActionQueue();
  /**
   * Null means chat availability is unknown; it is set to null on pause and read by
   * updateLiveChatButton to show a spinner. It is false when no chat fragment exists.
   */
  public Boolean liveChatOnline;

  /**
   * Optional, and set only when the hosting context implements it.
   */
  public interface OrderUpdateCallback {
    void onOrderUpdated(PaymentSource source, String orderId);
  }

  public interface OrderStatusListener {
    void onOrderStatusAction();
  }

  /**
   * onAttach casts the context to this interface and to OrderStatusListener without checking, so a
   * host missing either one throws ClassCastException.
   */
  public interface OrderHostCallbacks {
    void onReturnHome();
    void onOrderHostAction();
  }

  /**
   * Five minutes, 300000 ms. Cached order details at least this old are evicted and reloaded on
   * resume.
   */
  private static final long REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5);

  /**
   * The order travels in the Bundle as a Serializable under "PLACED_ORDER"; onCreate reads both
   * keys back.
   */
  public static OrderFragment newInstance(Order basket, int type) {
    Bundle args = new Bundle();
    args.putSerializable("PLACED_ORDER", basket);
    args.putInt("TYPE", type);
    OrderFragment fragment = new OrderFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Auth type 4 loads by the stored order id, type 2 loads the guest order by customer id, and any
   * other type emits an error "Forbidden". Each loaded order is then patched before it is emitted.
   */
  public static Observable<Order> loadOrderWithSettings(Context context) {
    String orderId = OrderRatingStore.getOrderId(context);
    UserSession session = UserSession.getCurrent();
    Observable<Order> load;
    if (4 == session.getAuthType()) {
      load = Order.loadOrder(orderId);
    } else {
      if (2 == session.getAuthType()) {
        load = Order.loadGuestOrder(session.customerId);
      } else {
        load = Observable.error(new Error("Forbidden"));
      }
    }
    return load.doOnNext(order -> {
      // The id is read before the location may be swapped below, so priceInfo always keeps the
      // loaded contact's id.
      Location2 contact = order.location;
      String locationId = contact.locationId;
      order.priceInfo = new PaymentSource(locationId, null);

      // Swaps in the session's own copy of the location when one matches the id; otherwise the
      // loaded location stays.
      contact = UserSession.getCurrent().location.findLocation(locationId, true);
      if (contact != null) {
        order.location = contact;
      }

      // Payment type and details come from stored preferences and overwrite whatever the load
      // returned.
      PaymentMethods2.PaymentType paymentType = PaymentMethods2.PaymentType.fromName(
          OrderRatingStore.getPaymentType(context));
      order.payment.type = paymentType;
      order.payment.details = OrderRatingStore.getPaymentDetails(context);
    });
  }

  /**
   * Writes both flags in one edit. consumeFinalConfirmationFlag later reads and removes the first,
   * while FIRST_TIME_CUSTOMER stays until it is overwritten.
   */
  public static void setFinalConfirmationFlags(Context context, boolean firstTime) {
    SharedPreferences.Editor editor = PreferenceFile.ORDERS_STORAGE.getPrefsEditor(context);
    editor.putBoolean("SHOW_FINAL_CONFIRMATION_DIALOG", true);
    editor.putBoolean("FIRST_TIME_CUSTOMER", firstTime);
    editor.apply();
  }

  public static void showLoadError(Fragment fragment, Throwable error,
      DialogInterface.OnClickListener listener) {
    // Shown under the tag "load_order_error_dialog", and the given listener runs from the positive
    // button.
    FragmentAlertDialog.forFragment(fragment)
        .setTitle(2131297169)
        .setMessage(2131297168)
        .setPositiveButton(2131297041, listener)
        .setError(error)
        .show("load_order_error_dialog", 1);
  }

  /**
   * Reads then removes the flag, so it returns true at most once after each
   * setFinalConfirmationFlags call, and false if the flag was never set.
   */
  public static boolean consumeFinalConfirmationFlag(Context context) {
    SharedPreferences prefs = PreferenceFile.ORDERS_STORAGE.getPrefs(context);
    boolean showExitPoll = prefs.getBoolean("SHOW_FINAL_CONFIRMATION_DIALOG",
        false);
    SharedPreferences.Editor editor = PreferenceFile.ORDERS_STORAGE.getPrefsEditor(context);
    editor.remove("SHOW_FINAL_CONFIRMATION_DIALOG");
    editor.apply();
    return showExitPoll;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Without result data there is nothing to apply, whatever the request and result codes are.
    if (data == null) {
      return;
    }

    // Request 100 with result 1 carries a "REVIEW" extra that replaces the order's stored review
    // before the rating row is redrawn.
    if (requestCode == 100
        && resultCode == 1) {
      placedOrder.timeslots = (Review2) data.getSerializableExtra("REVIEW");
      refreshRatingView();
    } else if (requestCode == 104) {
      ServiceType serviceType =
          (ServiceType) data.getSerializableExtra("SELECTED_SERVICE");
      // Request 104 comes from showBasketDialog. A missing service with result 2 opens the
      // takeaways list; otherwise the order is reordered with the selected service, which may be
      // null.
      if (serviceType == null && resultCode == 2) {
        openTakeawaysPage();
      } else {
        orderSelector.reorder(placedOrder, serviceType);
      }
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Both casts are required; the cast below runs only when the host implements it.
    orderCallbacks = (OrderStatusListener) context;
    hostCallbacks = (OrderHostCallbacks) context;
    if (context instanceof OrderUpdateCallback) {
      updateCallback = (OrderUpdateCallback) context;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    subscriptions = new CompositeSubscription();
    // Expects the arguments set by newInstance.
    placedOrder = (Order) getArguments().getSerializable("PLACED_ORDER");
    orderType = getArguments().getInt("TYPE");
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    // Registers with an existing chat fragment so that onAccountStatus and the event callbacks
    // reach this fragment.
    if (ZopimChatFragment.findFragment(getActivity()) != null) {
      ZopimChatFragment.findFragment(getActivity()).listener = OrderFragment.this;
    }

    viewSubscriptions = new CompositeSubscription();

    View root = inflater.inflate(2130968769, container, false);
    unbinder = ButterKnife.bind(this, root);

    // Only type 0 gets the default toolbar; every type gets a title built with the order id.
    boolean showBurger = orderType == 0;
    AppBarConfig.AppBarConfigBuilder barBuilder =
        AppBarConfig.builder(getContext())
            .setTitle(getString(2131296954, placedOrder.orderId));

    if (showBurger) {
      barBuilder.useDefaultToolbar();
    }
    AppBar.setConfig(this, barBuilder.config);

    return root;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (orderType == 2) {
      orderSelector = ReorderHelper.attach(this);
    }

    recyclerView.setLayoutManager(new SafeLinearLayoutManager(getContext()));
    LayoutInflater inflater = LayoutInflater.from(getContext());
    MergerAdapter adapter = new MergerAdapter();

    // Views are shown in the order they are added to the adapter, top to bottom.
    orderStatusProgress = new OrderStatusView2(getActivity(), '\0');
    orderStatusProgress.setListener(this);
    adapter.addView(orderStatusProgress);

    orderStatusView = new OrderStatusView(getActivity());
    orderStatusView.setOnSearchListener(new OrderBackClickListener(this));
    // The history type hides the status description and marks the contact as hidden.
    if (orderType == 2) {
      orderStatusView.orderStatusDescriptionTextView.setVisibility(View.GONE);
      orderStatusView.contactHidden = true;
    }
    adapter.addView(orderStatusView);

    orderStatusView.setOnCallUsListener(new OrderInfoClickListener(this));
    // Reset so the first updateStatusView call always binds, even if the status matches the one
    // bound before the view was rebuilt.
    lastStatus = OrderStatus2.UNDEFINED_STATUS;
    updateStatusView();

    UserSession session = UserSession.getCurrent();
    // The loyalty footer is only for auth type 2 users who are not new.
    if (2 == session.getAuthType() && !session.isNewUser) {
      footerContainer = (ViewGroup) inflater.inflate(2130968806,
          recyclerView, false);
      footerContainer.findViewById(R.id.tell_me_button)
          .setOnClickListener(new OrderTellMeMoreClickListener(this));

      phoneSubmitButton = (Button) footerContainer.findViewById(R.id.phone_submit_button);
      phoneSubmitButton.setOnClickListener(new SubmitMembershipClickListener(this));
      // The submit button gets both a direct click listener and a tap subscription, and that
      // subscription ends with the view.
      viewSubscriptions.add(new ViewTapClickListener(phoneSubmitButton)
          .setClickListener(new RefreshOnClickListener(this)));

      phoneInputEditText = (TextInputEditText) footerContainer.findViewById(
          R.id.phone_edit_text);
      phoneInputEditText.setOnTouchListener(new HideKeyboardOnTouchListener(this));
      phoneInputLayout = (TextInputLayout) footerContainer.findViewById(R.id.phone_input_layout);
      ErrorScroller.forLayout(phoneInputLayout);

      // Adds a length rule with a minimum of 6. For example "12345" shows the error and "123456"
      // passes.
      loyaltyPoller = TextInputValidator.forLayoutWithFlag(phoneInputLayout, false);
      loyaltyPoller
          .addErrorRule(new Validators.MinLengthValidator(6), getString(2131297005));
      adapter.addView(footerContainer);
    }

    View ratingView = inflater.inflate(2130968847, recyclerView, false);
    ratingContainer = ratingView.findViewById(R.id.rating_container);
    ratingTitle = (TextView) ratingView.findViewById(R.id.title);
    ratingBar = (RatingBar) ratingView.findViewById(R.id.rating_bar);
    adapter.addView(ratingView);
    refreshRatingView();

    View summaryView = inflater.inflate(2130968846, recyclerView, false);
    orderIdView = (TextView) summaryView.findViewById(R.id.order_id);
    dateView = (TextView) summaryView.findViewById(R.id.order_date);
    emailView = (TextView) summaryView.findViewById(R.id.order_email);
    phoneView = (TextView) summaryView.findViewById(R.id.order_phone);

    TextView locationView;
    // Types 1 and 2 show the clickable location view, whose click starts a reorder; type 0 shows
    // the plain one. showOnly hides the other view.
    if (orderType == 2 || orderType == 1) {
      locationView = showOnly(summaryView, R.id.order_location_action,
          R.id.order_location);
      locationView.setOnClickListener(new ReorderClickListener(this));
    } else {
      locationView = showOnly(summaryView, R.id.order_location,
          R.id.order_location_action);
    }
    locationView.setText(placedOrder.restaurant.address);
    Account2 profile = UserSession.getCurrent().account;

    orderIdView.setText(getContext().getString(2131296960, placedOrder.orderId));
    Location2 location = placedOrder.location;
    // Uses a day, short month name and four-digit year pattern with the UK locale.
    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.UK);
    dateView.setText(getContext().getString(2131296947, sdf.format(placedOrder.target
        .getMillis())));
    // Prefers the order location's phone and falls back to the account's mobile number when it is
    // empty.
    String phone = StringUtils.isEmpty(location.phone)
        ? profile.getMobileNumber() : location.phone;
    // Parses against the UK region. A valid number is rewritten in national format, so an
    // international +44 number comes out with a leading 0; invalid or unparsable input keeps its
    // raw text.
    try {
      PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
      Phonenumber.PhoneNumber proto = phoneUtil.parse(phone, Locale.UK.getCountry());
      if (phoneUtil.isValidNumber(proto)) {
        phone = phoneUtil.format(proto, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
      }
    } catch (NumberParseException e) {
      // use original input
    }

    phoneView.setText(getContext().getString(2131296862, phone));
    // The phone row is hidden when no number is found; the email row below follows the same
    // fallback and rule.
    phoneView.setVisibility(StringUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
    String email = StringUtils.isEmpty(location.email) ? profile.email : location.email;
    emailView.setText(getContext().getString(2131297198, email));
    emailView.setVisibility(StringUtils.isEmpty(email) ? View.GONE : View.VISIBLE);
    adapter.addView(summaryView);

    View tileGroupView = inflater.inflate(2130968851, recyclerView, false);
    guidelineContainer = tileGroupView.findViewById(R.id.guideline_container);
    tileGroup = tileGroupView.findViewById(R.id.tile_group);
    secondTile = (OrderTileView) tileGroupView.findViewById(R.id.tileB);
    firstTile = (OrderTileView) tileGroupView.findViewById(R.id.tileA);
    thirdTile = (OrderTileView) tileGroupView.findViewById(R.id.tileC);
    // Tile visibility and guidelines are set before the group is added to the adapter.
    updateTileVisibility();
    adapter.addView(tileGroupView);

    orderHelper = new BasketSummaryPresenter(getContext(), placedOrder);
    orderHelper.infoClickListener = new AccountBalanceListener(this);
    // Account balance is used for every type except 2.
    orderHelper.useAccountBalance = orderType != 2;
    orderHelper.populate(recyclerView, inflater, adapter);

    reorderButton = (TextView) inflater.inflate(2130968845, recyclerView, false)
        .findViewById(R.id.action_button);
    reorderButton.setOnClickListener(new OrderActionClickListener(this));
    adapter.addView(reorderButton);
    // Added to the adapter but hidden for now.
    reorderButton.setVisibility(View.GONE);

    orderButtonsView = new OrderButtonsView(this, this);
    adapter.addView(orderButtonsView);

    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(new OrderItemDecoration(
        getResources().getDisplayMetrics(),
        getResources().getDimensionPixelSize(2131361917)));
  }

  @Override public void onResume() {
    super.onResume();
    // Logs the order confirmation screen for types 0 and 1, and the history screen for type 2.
    ScreenTracker.logScreen(getActivity(), orderType != 2
        ? ScreenName.ORDER_CONFIRMATION : ScreenName.HISTORY_ORDER);

    OrderStatusLoader statusLoader = new OrderStatusLoader(getContext());
    // One shared source feeds two subscribers: the current status, then the loaded one. publish()
    // holds it until connect, so both see the same order status.
    ConnectableObservable singleOrder = Observable.concat(
        Observable.just(placedOrder.status), statusLoader.load(placedOrder))
        .publish();
    // The first subscriber redraws the status, tiles and buttons on each emission; errors are
    // ignored.
    Subscription statusSubscription = singleOrder.subscribe(
        (Consumer<OrderStatus>) this::onOrderStatusChanged,
        (Consumer<Throwable>) error -> {
        });

    // The second subscriber maps each status to OrderStatus2 and timestamps it for the countdown.
    Observable<OrderStatus2> mappedStatusObservable = singleOrder.map(
        OrderStatusMapper.instance);
    // With the immediate scheduler, timestamps read the current time on the thread that emits.
    Scheduler uiScheduler = Schedulers.immediate();
    Subscription countdownSubscription = mappedStatusObservable
        .timestamp(uiScheduler)
        .subscribe(new OrderCountdownSubscriber(this), EmptyAction2.empty());

    // start the shared source once both subscribers are attached
    Subscription[] connection = new Subscription[1];
    // connect hands the connection back through a callback, and the one-slot array lets the lambda
    // store it.
    singleOrder.connect(subscription -> connection[0] = (Subscription) subscription);
    // Added so that onPause also disconnects the shared source.
    subscriptions.add(connection[0]);
    subscriptions.add(statusSubscription);
    subscriptions.add(countdownSubscription);

    UserSession session = UserSession.getCurrent();
    boolean isExpress = 4 == session.getAuthType();
    // Consumed on every resume, express or not, so the exit poll below can show only once per flag
    // set.
    boolean showExitPoll = consumeFinalConfirmationFlag(getActivity());
    if (isExpress) {
      if (orderType != 0) {
        // Types 1 and 2 reload when there is no cache or the cache is at least 5 minutes old. For
        // example a cache 6 minutes old is evicted and reloaded, while one 4 minutes old is kept.
        boolean discardCached = !placedOrder.hasCachedOrder()
            || System.currentTimeMillis() - placedOrder.getCachedOrder().serverDate >= REFRESH_INTERVAL_MS;
        if (discardCached) {
          Order.evictOrder(placedOrder.orderId);
          loadOrderDetails();
        }
      }
      if (showExitPoll) {
        // Refreshes the account in the background; its result and errors are both ignored.
        session.refreshAccount().subscribeOn(Schedulers.io())
            .subscribe(
                EmptyAction2.empty(),
                EmptyAction2.empty());
      }
    }

    if (showExitPoll) {
      // The poll runs only for first-time customers. The prompt opens on subscribe, and the
      // navigator hides when the poll ends or fails.
      if (PreferenceFile.ORDERS_STORAGE.getPrefs(getContext())
          .getBoolean("FIRST_TIME_CUSTOMER", false)) {
        subscriptions.add(ExitPoll.getExitPollAnswers().subscribeOn(
            Schedulers.io()).observeOn(MainThreadScheduler.get()).doOnTerminate(() -> ActivityNavigator.hide(this))
            .doOnSubscribe(new OrderOpenPromptAction(this))
            .subscribe(new OrderPromoOptionsSubscriber(this), EmptyAction2.empty()));
      }
    }

    // Enables the queue and then flushes it, so chat callbacks that arrived while paused run now.
    actionQueue.enabled = true;
    actionQueue.flushPending();

    // Without a chat fragment, chat counts as unavailable; otherwise the connection is refreshed,
    // and its answer comes back through this fragment's listener methods.
    if (ZopimChatFragment.findFragment(getActivity()) == null) {
      liveChatOnline = false;
    } else {
      ZopimChatFragment.findFragment(getActivity()).refreshConnection();
    }

    // Only when the footer exists: the validation result stream drives whether the submit button
    // is enabled.
    if (loyaltyPoller != null) {
      loyaltyPoller.resultStream(true)
          .subscribe(new OrderButtonEnabledAction(this), EmptyAction2.empty());
      Subscription loyaltySubscription = loyaltyPoller.startValidation();
      subscriptions.add(loyaltySubscription);
    }
  }


  @Override public void onPause() {
    // Back to unknown, so the next resume shows the spinner until chat reports again.
    liveChatOnline = null;
    subscriptions.unsubscribe();
    actionQueue.enabled = false;
    // Pending chat actions from before the pause are dropped, not run later.
    actionQueue.clearPending();
    super.onPause();
  }

  @Override public void onDestroyView() {
    // Detaching the adapter first releases the list's views. View subscriptions, bindings and
    // every view reference are then cleared so nothing refers to the old view.
    recyclerView.setAdapter(null);
    viewSubscriptions.unsubscribe();
    unbinder.unbind();
    orderStatusProgress = null;
    orderStatusView = null;
    // The buttons view's order, listener and subscriptions are cleared before the view itself is
    // dropped.
    orderButtonsView.order = null;
    orderButtonsView.listener = null;
    orderButtonsView.subscriptions.unsubscribe();
    orderButtonsView = null;
    orderIdView = null;
    dateView = null;
    emailView = null;
    phoneView = null;
    guidelineContainer = null;
    tileGroup = null;
    secondTile = null;
    firstTile = null;
    thirdTile = null;
    reorderButton = null;
    footerContainer = null;
    phoneSubmitButton = null;
    phoneInputEditText = null;
    phoneInputLayout = null;
    super.onDestroyView();
  }

  public static final Boolean invert(Boolean value) {
    return !value;
  }

  public final void refreshRatingView() {
    // A pending review is one whose order id is in the account's review ids; in that case the row
    // becomes a click target that opens the review.
    boolean reviewPending = UserSession.getCurrent().account.reviews.getIds()
        .indexOf(placedOrder.orderId) != -1;
    if (reviewPending) {
      ratingContainer.setVisibility(View.VISIBLE);
      ratingContainer.setOnClickListener(new OpenOrderReviewClickListener(this));
    } else if (placedOrder.timeslots.averageRating() > 0) {
      ratingContainer.setVisibility(View.VISIBLE);
      ratingContainer.setClickable(false);
      ratingTitle.setText(2131297228);
      ratingBar.setRating(placedOrder.timeslots.averageRating());
    } else {
      ratingContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Hides hiddenId, then shows visibleId and returns it as a TextView.
   */
  private static TextView showOnly(View container, int visibleId, int hiddenId) {
    container.findViewById(hiddenId).setVisibility(View.GONE);
    TextView locationView = (TextView) container.findViewById(visibleId);
    locationView.setVisibility(View.VISIBLE);
    return locationView;
  }

  public final void updateTileVisibility() {
    // Tiles are hidden only for cancelled or declined orders outside type 2; type 2 always shows
    // them.
    int visibility = placedOrder.status.isCancelledOrDeclined() && orderType
        != 2
        ? View.GONE : View.VISIBLE;

    tileGroup.setVisibility(visibility);
    if (visibility != View.GONE) {
      OrderTileBinder.bindTime(firstTile, placedOrder, false);
      OrderTileBinder.bindAddress(secondTile, placedOrder, false);
      OrderTileBinder.bindPayment(thirdTile, placedOrder, false);

      // A delivery with an incomplete address drops the address tile, moves the first guideline to
      // 0 and moves the second to a theme value.
      if (ServiceType.DELIVERY.equals(placedOrder.orderType.fulfilment)
          && !placedOrder.location.isComplete()) {
        if (secondTile.getVisibility() == View.VISIBLE) {
          secondTile.setVisibility(View.GONE);
          setGuidelinePercent(0f, R.id.orderGuideline1);
          setGuidelinePercent(
              ThemeUtils.getThemeFloat(getContext(), 2131362076),
              R.id.orderGuideline2);
        }
      } else {
        // Otherwise the tile comes back. For example with a first column of 0.3 and a second theme
        // value of 0.35, tileWidth is 0.65 and restColumn is 0.35, so the guidelines sit at 0.35
        // and 0.65. The visibility checks mean the guidelines move only when the tile changes
        // state.
        if (secondTile.getVisibility() == View.GONE) {
          secondTile.setVisibility(View.VISIBLE);
          float firstColumn = ThemeUtils.getThemeFloat(getContext(), 2131362077);
          float tileWidth = firstColumn + ThemeUtils.getThemeFloat(getContext(),
              2131362078);
          float restColumn = 1f - tileWidth;
          setGuidelinePercent(restColumn, R.id.orderGuideline1);
          setGuidelinePercent(restColumn + firstColumn, R.id.orderGuideline2);
        }
      }
    }
  }

  /**
   * Changes guidePercent and sets the params back so the new position takes effect.
   */
  private void setGuidelinePercent(float percent, int id) {
    Guideline guideline = (Guideline) guidelineContainer.findViewById(id);
    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
    params.guidePercent = percent;
    guideline.setLayoutParams(params);
  }

  /**
   * Reloads on the io scheduler and delivers on the main thread. Progress shows on subscribe and
   * hides on termination, and the subscription ends on pause.
   */
  public final void loadOrderDetails() {
    subscriptions.add(placedOrder.reload()
        .subscribeOn(Schedulers.io())
        .observeOn(MainThreadScheduler.get())
        .doOnTerminate(new OrderProgressHideAction(this))
        .doOnSubscribe(new OrderProgressShowAction(this))
        .subscribe(new OrderRefreshAction(this), new OrderErrorAction(this)));
  }

  /**
   * Redraws from placedOrder, not from the argument, which only feeds the debug toast.
   */
  public final void onOrderStatusChanged(OrderStatus orderStatus) {
    if (DebugActivity.isOrderStatusToastEnabled(getActivity())) {
      ToastHelper.show(getActivity(), "order status: " + orderStatus.status,
          Toast.LENGTH_SHORT);
    }
    updateStatusView();
    updateTileVisibility();
    orderButtonsView.bindOrder(placedOrder, orderType);
  }

  public final void updateStatusView() {
    OrderStatus orderStatus = placedOrder.status;
    // Does nothing while the raw status is null, and rebinds only when the mapped status differs
    // from lastStatus.
    if (orderStatus.status != null) {
      OrderStatus2 status = OrderStatus2.fromOrder(placedOrder);
      if (status != lastStatus) {
        lastStatus = status;
        // Uses the progress view only for orders stored as recent that are not cancelled or
        // declined.
        boolean progressView = OrderRatingStore.isRecentOrderId(getContext(), placedOrder.orderId)
            && !orderStatus.isCancelledOrDeclined();
        if (progressView) {
          orderStatusView.setVisibility(View.GONE);
          orderStatusProgress.setVisibility(View.VISIBLE);
          orderStatusProgress.bindStatus(lastStatus, placedOrder);
        } else {
          orderStatusView.setVisibility(View.VISIBLE);
          orderStatusView.bindOrder(lastStatus, placedOrder, UserSession.getCurrent());
          orderStatusProgress.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * Shows a spinner while the live chat availability is unknown (null) and the
   * live chat button only when it is available.
   */
  public final void updateLiveChatButton() {
    // The button label depends on whether a chat is already active, and is set whatever the
    // visibility.
    ZopimChatFragment chatFragment = ZopimChatFragment.findFragment(getActivity());
    boolean opened = false;
    if (chatFragment != null) {
      opened = chatFragment.isChatActive();
    }
    Boolean available = liveChatOnline;
    OrderLocationClickListener listener = new OrderLocationClickListener(this);
    orderStatusView.liveChatProgress.setVisibility(
        available == null ? View.VISIBLE : View.GONE);
    orderStatusView.liveChatButton.setVisibility(
        available != null && available ? View.VISIBLE : View.GONE);
    orderStatusView.liveChatButton.setText(opened ? 2131297089
        : 2131296610);
    orderStatusView.liveChatButton.setOnClickListener(listener);
  }

  /**
   * Makes the session current before refreshing its profile.
   */
  public static final Observable loadSettings(UserSession session) {
    UserSession.setCurrent(session);
    return session.refreshProfile();
  }

  /**
   * Every chat callback goes through the queue, so it touches views only while resumed.
   */
  @Override public final void onAccountStatus(final boolean liveChatHidden) {
    subscribeOrder(new OrderSetFlagAction(this, liveChatHidden));
  }

  @Override public final void onEventStart() {
    subscribeOrder(new OrderClearFlagAction(this));
  }

  @Override public final void onEventEnd() {
    subscribeOrder(this::updateLiveChatButton);
  }

  /**
   * Queued with a null condition; the queue decides when the action runs.
   */
  private void subscribeOrder(Action2 action) {
    actionQueue.runWhen(action, null);
  }

  /**
   * Back press: only type 0 consumes it and goes home; other types return false and leave the back
   * press to other handling.
   */
  @Override public final boolean handle(int item) {
    boolean returnHome = orderType == 0;
    if (returnHome) {
      openHomeScreen();
    }
    return returnHome;
  }

  /**
   * Goes home through a "home" deep link rather than a direct activity start.
   */
  private void openHomeScreen() {
    Uri deepLink = AppLinks.screenUri("home");
    AppLinks.startViewIntentWithOptions(getActivity(), deepLink, null, null);
  }

  @OnClick void onHomeClicked() {
    openHomeScreen();
  }

  @Override public final void setHomeButtonVisible(boolean visible) {
    homeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Asks for confirmation: the positive button runs the reload listener and the negative one only
   * closes the dialog.
   */
  @Override public final void cancelOrder() {
    AlertDialogBuilder.withFragment(this)
        .setMessage(2131296921)
        .setNegativeButton(2131296880, null)
        .setPositiveButton(2131297222, new ReloadOrderClickListener(this))
        .show();
  }

  @Override public final void addToBasket() {
    Restaurant restaurant = placedOrder.restaurant;
    // An order that matches the current basket just returns home.
    boolean ownOrder = isOwnOrder();
    if (ownOrder) {
      hostCallbacks.onReturnHome();
    } else {
      boolean bookable;
      boolean openNow;
      // The current UK slot decides openNow and bookable; with no slots the restaurant counts as
      // open and not bookable. For example a recently opened restaurant whose current slot is
      // closed but bookable gets the collection dialog with the flag true.
      OpeningHours slots = restaurant.deals;
      if (slots != null && slots.hasSlots()) {
        BasketItemOption currentSlot = slots.getSlot(TimeUtils.ukCalendar());
        openNow = currentSlot != null && !currentSlot.isClosed();
        bookable = !openNow && currentSlot != null && currentSlot.bookable;
      } else {
        bookable = false;
        openNow = true;
      }
      boolean recentlyOpened = RestaurantChecks.isRecentlyOpened(restaurant);
      if (recentlyOpened && bookable) {
        showServiceDialog(restaurant, ServiceType.COLLECTION, true);
      } else if (RestaurantChecks.isDeliveryOnly(restaurant) || openNow) {
        if (recentlyOpened) {
          showServiceDialog(restaurant, null, false);
        } else {
          orderSelector.reorder(placedOrder, null);
        }
      } else {
        showBasketDialog(restaurant);
      }
    }
  }

  /**
   * An own order returns home; any other order shows the restaurant info dialog.
   */
  @Override public final void onPreorder() {
    if (isOwnOrder()) {
      hostCallbacks.onReturnHome();
    } else {
      showBasketDialog(placedOrder.restaurant);
    }
  }

  /**
   * Asks before refreshing: the positive button runs the refresh listener and the negative one
   * only closes the dialog.
   */
  @Override public final void onRefresh() {
    AlertDialogBuilder.withFragment(this)
        .setTitle(2131297054)
        .setPositiveButton(2131296747, new RefreshOrderClickListener(this))
        .setNegativeButton(2131296613, null)
        .show();
  }

  private void showBasketDialog(Restaurant restaurant) {
    RestaurantInfoDialog dialog = RestaurantInfoDialog.newInstance(restaurant,
        1, null);
    // The target fragment with request 104 routes the dialog's result back to onActivityResult.
    dialog.setTargetFragment(this, 104);
    dialog.showFor(this, null, 0);
  }

  private void showServiceDialog(Restaurant restaurant, ServiceType serviceType,
      boolean ownOrder) {
    // The flag picks one of two title and message pairs; the message includes
    // restaurant.lastUpdated formatted with TimeUtils.formatSeconds.
    int title = ownOrder ? 2131296652 : 2131296649;
    int message = ownOrder ? 2131296833 : 2131296835;
    AlertDialogBuilder.withFragment(this)
        .setTitle(title)
        .setMessage(getString(message, TimeUtils.formatSeconds(restaurant.lastUpdated)))
        .setPositiveButton(2131297026, new ConfirmServiceClickListener(this,
            serviceType))
        .setNegativeButton(2131296613, null)
        .show();
  }

  private boolean isOwnOrder() {
    Order checkout = Order.getCurrent();
    // Compares with the current basket's order id, which must exist.
    return placedOrder.orderId.equals(checkout.orderId);
  }

  public final void showCancelResult(boolean cancelled) {
    if (cancelled) {
      // On success the status is set locally to cancelled by user and the views are redrawn before
      // the dialog shows.
      OrderStatus status = new OrderStatus(
          OrderStatus.State.CANCELLED_BY_USER.label);
      placedOrder.status = status;
      onOrderStatusChanged(status);
      AlertDialogBuilder.withFragment(this)
          .setTitle(getString(2131296925))
          .setMessage(getString(2131296956))
          .setPositiveButton(getString(2131296904), new CancelDialogClickListener(this))
          .show();
    } else {
      AlertDialogBuilder.withFragment(this)
          .setTitle(getString(2131296924))
          .setMessage(getString(2131296922))
          .setPositiveButton(getString(2131296904), null)
          .show();
    }
  }

  public final void openTakeawaysPage() {
    // Opens the "takeaways" deep link with the order location's postcode as the "postcode"
    // parameter.
    Uri deepLink = AppLinks.screenUriWithParam("takeaways",
        "postcode",
        placedOrder.location.postcode.value);
    AppLinks.startViewIntentWithOptions(getActivity(), deepLink, null, null);
  }
}
