/*
 * Shows help for the user's most recent order, with a different layout for each help topic
 * (ArticleType) passed in the fragment arguments. onViewCreated picks one of three paths: a
 * no-order screen, a rebuild from an order already held, or an Rx load of the order. Each screen
 * is a stack of inflated cards in one MergerAdapter on a RecyclerView. updateStatus then sets the
 * contact card and status views from the order's current status. The order, the last computed
 * status, the card references and one CompositeSubscription are shared across these steps; onPause
 * cancels the subscription and onDestroyView drops the views but keeps the order.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.raldador.common_ui.adapter.MergerAdapter
import com.raldador.screen.appbar.AppBar
import com.raldador.screen.checkout.basket.BasketSubtotalsAdapter
import com.raldador.screen.help.GetInTouchView
import com.raldador.screen.order.OrderStatusView
import com.raldador.util.SafeLinearLayoutManager
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.CompositeSubscription
import unnamed.CurrencyFormatter.formatCurrency
import unnamed.AlertDialogBuilder.withFragment

/**
 * Also acts as the GetInTouchView listener; the four contact callbacks below handle that card's
 * buttons.
 */
class OrderHelpFragment : BaseFragment(), GetInTouchView.GetInTouchListener {

    /**
     * Set in onCreate, before onCreateView reads it for the app bar title; reading it any earlier
     * throws.
     */
    private lateinit var articleType: ArticleType
    /**
     * Null until loadOrder succeeds. It is kept when only the view is destroyed, so a recreated
     * view can call buildOrderView again without a network request.
     */
    private var order: Order? = null

    /**
     * Passed into every GetInTouchView state built below.
     */
    private var chatOnline = false
    private var getInTouchView: GetInTouchView? = null
    private var headerView: View? = null
    private var restaurantView: OrderStatusView2? = null
    private var orderStatusView: OrderStatusView? = null
    private var basketAdapter: BasketSummaryPresenter? = null
    /**
     * Last status computed by updateStatus; buildOrderView resets it to UNDEFINED_STATUS.
     */
    private var status: OrderStatus2 = OrderStatus2.UNDEFINED_STATUS
    /**
     * Every Rx subscription in this class is added here so onPause can cancel them together.
     */
    private val subscriptions: CompositeSubscription = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match newInstance. A missing value fails the cast to the non-null
        // ArticleType.
        articleType = arguments.getSerializable("ARTICLE_TYPE") as ArticleType
        // Bundle.getBoolean returns false when the key is absent.
        chatOnline = arguments.getBoolean("CHAT_ONLINE")
    }

    override fun onCreateView(layoutInflater: LayoutInflater?, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppBar.setConfig(this, AppBarConfig.builder(context).build())
        AppBar.getConfig(activity).setTitle(context.getString(articleType.titleResId))
        return layoutInflater?.inflate(R.layout.fragment_order_help, viewGroup, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // this.view is the layout that onCreateView has just returned.
        val recyclerView = this.view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = SafeLinearLayoutManager(context)
        // An id is looked up only when the store still counts the order as recent. Otherwise
        // orderId stays null, and isNullOrEmpty treats null and "" alike as "no order".
        val orderId = if (OrderRatingStore.isRecentOrder(context))
            OrderRatingStore.getOrderId(context) else null
        if (orderId.isNullOrEmpty()) {
            showNoOrderView()
        } else if (order != null) {
            buildOrderView()
        } else {
            loadOrder()
        }
    }

    /**
     * Also called from onResume when the held order is no longer recent; it then replaces the
     * whole adapter. For authType 4 the header's button opens the order_history screen. Any other
     * auth type gets the "not starred" text and no button.
     */
    private fun showNoOrderView() {
        val layoutInflater = LayoutInflater.from(context)
        val mergerAdapter = MergerAdapter()
        headerView = layoutInflater.inflate(
            R.layout.no_order_header, view.findViewById(R.id.recyclerView), false)
        mergerAdapter.addView(headerView)
        headerView?.apply {
            val customer = UserSession.getCurrent().authType
            when (customer) {
                4 -> {
                    val button = findViewById<TextView>(R.id.see_your_orders)
                    button.setOnClickListener {
                        val intent = AppLinks.screenUri("order_history")
                        AppLinks.startViewIntent(activity, intent)
                    }
                }
                else -> {
                    findViewById<TextView>(R.id.past_orders_desc).text =
                        context.getString(R.string.order_help_not_starred)
                    findViewById<TextView>(R.id.see_your_orders).visibility = View.GONE
                }
            }
        }
        addGetInTouchView(layoutInflater, mergerAdapter)
        // The adapter is attached only after all cards are added, and the progress bar is hidden
        // once content exists.
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = mergerAdapter
        view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    /**
     * Card order: order summary; then either the restaurant and order-status views or the
     * wrong-order header; then the get-in-touch card; then, for WRONG_ORDER only, a second header
     * and the basket rows.
     */
    private fun buildOrderView() {
        val layoutInflater = LayoutInflater.from(context)
        val mergerAdapter = MergerAdapter()
        val orderView = layoutInflater.inflate(R.layout.order_help, view.findViewById(R.id.recyclerView),
            false)
        mergerAdapter.addView(orderView)
        val orderId = orderView.findViewById<TextView>(R.id.order_id)
        orderId.text = orderView.context.getString(R.string.order_number, order?.id)
        val orderLocation = orderView.findViewById<TextView>(R.id.restaurant_name_standard)
        orderLocation.text = order?.restaurant?.name
        val total = orderView.findViewById<TextView>(R.id.total)
        // A null amount is shown as a formatted 0.
        total.text = formatCurrency(order?.amount ?: 0f)
        total.visibility = View.VISIBLE
        orderView.findViewById<TextView>(R.id.order_summary_title).text = orderView.context.getString(R.string.your_order)
        orderView.findViewById<TextView>(R.id.order_date).visibility = View.GONE
        orderView.findViewById<TextView>(R.id.user_email).visibility = View.GONE
        orderView.findViewById<TextView>(R.id.user_phone).visibility = View.GONE
        // For WRONG_ORDER, restaurantView and orderStatusView stay null, so the ?.apply calls in
        // updateStatus skip them.
        if (articleType != ArticleType.WRONG_ORDER) {
            restaurantView = OrderStatusView2(activity)
            mergerAdapter.addView(restaurantView)
            restaurantView?.apply {
                showRestaurant = true
            }
            orderStatusView = OrderStatusView(activity, R.layout.order_status)
            mergerAdapter.addView(orderStatusView)
            orderStatusView?.apply {
                hideContact()
                setOnCallUsListener { ContactActions.callUs(activity) }
                setOnSearchListener { openTakeaways() }
                // The cancel button opens showRetryDialog, whose Yes button sends the cancel
                // request.
                setOnCancelListener { showRetryDialog() }
            }
            // Reset so that the next updateStatus sees any computed status as a change.
            status = OrderStatus2.UNDEFINED_STATUS
        } else {
            val header = layoutInflater.inflate(R.layout.header_wrong_order, view.findViewById(R.id.recyclerView),
                false)
            mergerAdapter.addView(header)
        }
        addGetInTouchView(layoutInflater, mergerAdapter)
        if (articleType == ArticleType.WRONG_ORDER) {
            val header = layoutInflater.inflate(R.layout.header_wrong_order_2, view.findViewById(R.id.recyclerView),
                false)
            mergerAdapter.addView(header)
            // Copied to a local val so the compiler can smart-cast the mutable property after the
            // null check.
            val order = order
            if (order != null) {
                val locationName = header.findViewById<TextView>(R.id.restaurantName)
                locationName.text = order.restaurant.name
                basketAdapter = BasketSummaryPresenter(context, order)
                basketAdapter?.apply {
                    infoClickListener = object : BasketSubtotalsAdapter.InfoClickListener {
                        override fun onInfoClick(optionType: OrderOption) {
                            showAccountBalanceDialog(optionType)
                        }
                    }
                    useAccountBalance = true
                    // populate appends the basket rows to the same mergerAdapter, below
                    // header_wrong_order_2.
                    populate(view.findViewById<RecyclerView>(R.id.recyclerView), layoutInflater, mergerAdapter)
                }
            }
        }
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = mergerAdapter
        view.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        // Runs after the adapter is attached, so the state changes land on views already in the
        // list.
        updateStatus()
    }

    /**
     * The layout's root must be a GetInTouchView, or the cast throws. It starts in ButtonsState;
     * updateStatus replaces that state for the listed article types.
     */
    private fun addGetInTouchView(inflater: LayoutInflater, adapter: MergerAdapter) {
        getInTouchView = inflater.inflate(R.layout.get_in_touch_card, view.findViewById(R.id.recyclerView),
            false) as GetInTouchView
        adapter.addView(getInTouchView)
        getInTouchView?.apply {
            state = GetInTouchView.ViewState.ButtonsState(chatOnline)
            setListener(this@OrderHelpFragment)
        }
    }

    /**
     * Acts only once an order is loaded; the first display is handled by onViewCreated. If the
     * stored order id stops being the recent one, the screen switches to the no-order view.
     */
    override fun onResume() {
        super.onResume()
        order?.run {
            if (OrderRatingStore.isRecentOrderId(context, id)) {
                refreshStatus()
            } else {
                showNoOrderView()
            }
        }
    }

    /**
     * authType 4 loads by the stored order id, while authType 2 loads the guest order by customer
     * id. Any other type fails at once with "Forbidden" and goes to the error dialog. Location and
     * payment data are applied before the order is stored and drawn. Retry calls this method
     * again, adding a new subscription.
     */
    private fun loadOrder() {
        val orderId = OrderRatingStore.getOrderId(context)
        val userSession = UserSession.getCurrent()
        val completion = when (userSession.authType) {
            4 -> Order.loadOrder(orderId)
            2 -> Order.loadGuestOrder(userSession.customerId)
            else -> Observable.error<Order>(Error("Forbidden"))
        }
        subscriptions.add(completion.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                applyUserLocation(it)
                applyPaymentDetails(context, it)
                order = it
                buildOrderView()
                refreshStatus()
            }, {
                showLoadError(it, DialogInterface.OnClickListener { _, _ ->
                    loadOrder()
                })
            }))
    }

    /**
     * Exits early when the order or its address status is null.
     */
    private fun updateStatus() {
        order?.run {
            val orderAddress = address
            orderAddress.status ?: return
            val newStatus = OrderStatus2.fromOrder(this)
            if (newStatus != this@OrderHelpFragment.status) {
                this@OrderHelpFragment.status = newStatus
            }
            // For late or not-accepted orders, the card state follows the status. For example,
            // ACCEPTED with an address time still in the future gives UnavailableState; once that
            // time has passed it gives RestaurantOnlyState. Unlisted statuses fall back to
            // ButtonsState.
            when (articleType) {
                ArticleType.LATE_ORDER, ArticleType.NOT_ACCEPTED_ORDER -> {
                    val address = address
                    getInTouchView?.apply {
                        when (this@OrderHelpFragment.status) {
                            OrderStatus2.SENT_STATUS ->
                                state = GetInTouchView.ViewState.DescriptionState(chatOnline)
                            OrderStatus2.ACCEPTED_STATUS ->
                                if (isTimeAfterNow(address.time)) {
                                    state = GetInTouchView.ViewState.UnavailableState(R.string.order_desc_when_buttons_unavailable_accepted)
                                } else {
                                    state = GetInTouchView.ViewState.RestaurantOnlyState(R.string.order_desc_when_buttons_available_accepted)
                                }
                            OrderStatus2.DISPATCHED_STATUS ->
                                if (isTimeAfterNow(address.time)) {
                                    state = GetInTouchView.ViewState.UnavailableState(R.string.order_desc_when_buttons_unavailable)
                                } else {
                                    state = GetInTouchView.ViewState.RestaurantOnlyState(R.string.order_desc_when_buttons_available)
                                }
                            else -> state = GetInTouchView.ViewState.ButtonsState(chatOnline)
                        }
                    }
                    // A cancelled, declined or pre-order shows the full order-status view and
                    // hides the restaurant view; any other status does the reverse.
                    if (address.isCancelledOrDeclined || this@OrderHelpFragment.status == OrderStatus2.PREORDER_STATUS) {
                        orderStatusView?.apply {
                            visibility = View.VISIBLE
                            bindOrder(this@OrderHelpFragment.status, this@run, UserSession.getCurrent())
                        }
                        restaurantView?.apply {
                            visibility = View.GONE
                        }
                    } else {
                        orderStatusView?.visibility = View.GONE
                        restaurantView?.apply {
                            visibility = View.VISIBLE
                            bindStatus(this@OrderHelpFragment.status, this@run)
                        }
                    }
                }
                // For a wrong order only the card animation and the basket totals change.
                ArticleType.WRONG_ORDER -> {
                    getInTouchView?.state = GetInTouchView.ViewState.AnimatedDescriptionState(chatOnline)
                    basketAdapter?.refresh()
                }
                else -> return
            }
        }
    }

    /**
     * Parses timeString against the current calendar from TimeUtils.ukCalendar and returns true
     * while that time is still ahead. For example, at 18:00 a time of "18:30" gives true and
     * "17:45" gives false.
     */
    private fun isTimeAfterNow(timeString: String): Boolean {
        val now = TimeUtils.ukCalendar()
        val time = TimeUtils.parseTimeOnDate(now, timeString)
        return now.before(time)
    }

    /**
     * Not run for WRONG_ORDER. The merge first emits the address already held, then whatever the
     * loader emits, so updateStatus runs once at once and again on each update. The emitted values
     * are ignored because updateStatus reads the order field, and errors are dropped.
     */
    private fun refreshStatus() {
        if (articleType != ArticleType.WRONG_ORDER) {
            val order = order
            if (order != null) {
                subscriptions.add(Observable.merge(Observable.just(order.address),
                    OrderStatusLoader(context).load(order))
                    .subscribe(
                        { updateStatus() },
                        { }
                    )
                )
            }
        }
    }

    /**
     * Cancels pending loads, status refreshes and cancel requests whenever the screen leaves the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        subscriptions.unsubscribe()
    }

    /**
     * The fragment can outlive its view, so the adapter and every card reference are released
     * here. The order is kept for the rebuild in onViewCreated.
     */
    override fun onDestroyView() {
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = null
        headerView = null
        restaurantView = null
        orderStatusView = null
        basketAdapter?.apply {
            overviewAdapter = null
            subtotalsAdapter = null
            offersAdapter = null
            totalView = null
            infoClickListener = null
        }
        basketAdapter = null
        getInTouchView = null
        super.onDestroyView()
    }

    override fun onLiveChatClicked() {
        ContactActions.startLiveChat(activity, this)
    }

    override fun onCallUsButtonClicked() {
        ContactActions.callUs(activity)
    }

    override fun onEmailUsButtonClicked() {
        ContactActions.emailUs(activity)
    }

    /**
     * Does nothing when the order or its restaurant is missing. The dialog title includes the
     * restaurant name and phone.
     */
    override fun onCallRestaurant() {
        val context = activity
        order?.restaurant?.run {
            ExternalIntents.callOrShowError(context, phone,
                context.getString(R.string.phone_modal_title, name, phone))
        }
    }

    /**
     * The positive button runs the given listener, which is a reload from loadOrder. Cancelling
     * the dialog closes this fragment.
     */
    private fun showLoadError(e: Throwable, decorator: DialogInterface.OnClickListener) {
        FragmentAlertDialog.forFragment(this)
            .setTitle(R.string.unable_to_load_order)
            .setMessage(R.string.unable_to_load_order_info)
            .setPositiveButton(R.string.retry, decorator)
            .setError(e)
            .setOnCancelListener {
                close()
            }.show("load_order_error_dialog", 1) }

    /**
     * Only options of type "account_balance" open the explanation dialog; clicks on other options
     * are ignored.
     */
    private fun showAccountBalanceDialog(optionType: OrderOption) {
        if (optionType.hasType("account_balance")) {
            withFragment(this)
                .setTitle(R.string.account_balance)
                .setMessage(R.string.message_account_balance)
                .setPositiveButton(R.string.got_it, null)
                .show()
        }
    }

    /**
     * titleResId becomes the app bar title in onCreateView.
     */
    enum class ArticleType(val titleResId: Int) {
        LATE_ORDER(R.string.custom_order_help_state_title_i_havent_got_my_order),
        WRONG_ORDER(R.string.custom_order_help_state_title_i_got_the_wrong_order),
        NOT_ACCEPTED_ORDER(R.string.custom_order_help_state_title_i_couldnt_place_my_order)
    }

    companion object {

        @JvmStatic
        fun newInstance(articleType: ArticleType, chatOnline: Boolean): OrderHelpFragment {
            return OrderHelpFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ARTICLE_TYPE", articleType)
                    putBoolean("CHAT_ONLINE", chatOnline)
                }
            }
        }
    }

    /**
     * On success the order's address is replaced with a CANCELLED_BY_USER status and updateStatus
     * runs, so the order-status view shows the cancellation. The dialog's button then refreshes
     * the profile behind a progress indicator. On failure only an error dialog is shown.
     */
    private fun handleCancelResult(isCanceled: Boolean) {
        if (isCanceled) {
            val orderStatus = OrderStatus(OrderStatus.State.CANCELLED_BY_USER.label)
            order?.address = orderStatus
            updateStatus()
            withFragment(this)
                .setTitle(getString(R.string.order_cancelled))
                .setMessage(getString(R.string.order_cancelled_description))
                .setPositiveButton(getString(R.string.got_it), DialogInterface.OnClickListener {
                    _, _ ->
                    subscriptions.add(UserSession.getCurrent()
                        .refreshProfile()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            ActivityNavigator.show(this, activity) }
                        .doOnTerminate { ActivityNavigator.hide(this) }
                        .subscribe (
                            { },
                            { }
                        )
                    )
                }).show()
        } else {
            withFragment(this)
                .setTitle(getString(R.string.order_cancel_error))
                .setMessage(getString(R.string.order_cancel_error_description))
                .setPositiveButton(getString(R.string.got_it), null)
                .show()
        }
    }

    /**
     * Yes sends Order.cancelOrder for the held order id, and both outcomes go to
     * handleCancelResult. Nothing is sent while no order is held.
     */
    private fun showRetryDialog() {
        withFragment(this)
            .setMessage(R.string.do_you_want_to_request_a_retry)
            .setNegativeButton(R.string.no, null)
            .setPositiveButton(R.string.yes, DialogInterface.OnClickListener { _, _ ->
                order?.let {
                    subscriptions.add(Order.cancelOrder(it.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            ActivityNavigator.show(this, activity) }
                        .doOnTerminate { ActivityNavigator.hide(this) }
                        .subscribe (
                            { handleCancelResult(true) },
                            { handleCancelResult(false) }
                        ))
                }
            }).show()
    }

    /**
     * Replaces the order's location with the matching entry from the user's stored locations, if
     * one is found; otherwise the loaded location stays.
     */
    private fun applyUserLocation(order: Order) {
        val locationStore = UserSession.getCurrent().location
        val location = locationStore.findLocation(order.location.locationId, true)
        if (location != null) {
            order.location = location
        } }

    /**
     * Overwrites the loaded payment type and details with the values saved in OrderRatingStore.
     */
    private fun applyPaymentDetails(context: Context, order: Order) {
        val paymentType = PaymentMethods2.PaymentType.fromName(OrderRatingStore.getPaymentType(context))
        order.payment.type = paymentType
        order.payment.details = OrderRatingStore.getPaymentDetails(context) }

    /**
     * Opens the takeaways screen with the order's postcode as its "postcode" parameter; nothing
     * happens without an order.
     */
    private fun openTakeaways() {
        order?.let {
            val postcode = it.location.postcode
            val intent = AppLinks.screenUriWithParam("takeaways",
                "postcode",
                postcode.value)
            AppLinks.startViewIntent(activity, intent)
        }
    } }
