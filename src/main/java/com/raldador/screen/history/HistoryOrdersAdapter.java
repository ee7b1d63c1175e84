/*
 * Feeds the order history RecyclerView: position 0 is a section header whose title comes from a
 * string resource id, and each later position p shows orders[p - 1]. Order rows load lazily:
 * binding attaches a listener that starts a reload when the row attaches to the window and stops
 * it on detach. Recycling removes that listener, the click listener and any running load. A
 * finished reload stores a changed hash in the session's order history, sets the order's location
 * data and rebinds the row.
 */
package com.raldador.screen.history;

import com.raldador.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldador.common_ui.adapter.AbsViewHolder;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

import unnamed.Order;
import unnamed.Location2;
import unnamed.OrderHistory;
import unnamed.UserSession;
import unnamed.StringUtils;
import unnamed.PaymentSource;
import rx.android.schedulers.AndroidSchedulers;

public class HistoryOrdersAdapter extends RecyclerView.Adapter<AbsViewHolder> {
    private static final String TAG = HistoryOrdersAdapter.class.getSimpleName();

    private static final int SECTION_TYPE = 0;
    private static final int ITEM_TYPE = 1;

    private final LayoutInflater inflater;
    private OrderClickListener orderClickListener;
    private LoadingErrorListener loadingErrorListener;

    private ArrayList<Order> orders = new ArrayList<>();
    private int sectionTitle;

    /**
     * When true, a cached order with no items is shown as it is instead of being reloaded; orders
     * that are not cached yet still load.
     */
    private boolean blockRequests = false;

    HistoryOrdersAdapter(Context context, int sectionTitle) {
        this.inflater = LayoutInflater.from(context);
        this.sectionTitle = sectionTitle;
    }

    public ArrayList<Order> getOrders() {
        return orders;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView.
     */
    public void setOrders(ArrayList<Order> orders) {
        this.orders = orders;
    }

    void setOnOrderClickListener(OrderClickListener orderClickListener) {
        this.orderClickListener = orderClickListener;
    }

    void setLoadingErrorListener(LoadingErrorListener loadingErrorListener) {
        this.loadingErrorListener = loadingErrorListener;
    }

    @Override
    public AbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            return new HeaderViewHolder(inflater.inflate(R.layout.list_item_section_header, parent, false));
        } else if (ITEM_TYPE == viewType) {
            return new HistoryOrderViewHolder(inflater.inflate(R.layout.list_item_restaurant, parent, false));
        } else {
            // Fallback for any other view type: an empty View.
            return new AbsViewHolder(new View(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, int position) {
        int viewType = holder.getViewType();
        if (viewType == SECTION_TYPE) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            String title = holder.getContext().getString(sectionTitle);
            headerViewHolder.bindData(title);
        } else {
            // Skips the header, so adapter position 3 maps to orders[2]; the size check ignores
            // positions past the list.
            int orderPosition = position - 1;
            if (ITEM_TYPE == viewType && orderPosition < orders.size()) {
                HistoryOrderViewHolder historyOrderViewHolder = (HistoryOrderViewHolder) holder;
                Order bindOrder = orders.get(orderPosition);
                historyOrderViewHolder.bindData(bindOrder);
                // The reload starts from this listener when the row attaches, not here in the
                // bind.
                historyOrderViewHolder.setStateListener(getOnAttachStateChangeListener(historyOrderViewHolder));

                // Without a listener the row and its rate button get no click handlers.
                if (orderClickListener != null) {
                    holder.itemView.setOnClickListener(view -> orderClickListener.onOrderClick(bindOrder));
                    historyOrderViewHolder.setRateOrderListener(view -> orderClickListener.onRateOrder(bindOrder));
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return SECTION_TYPE;
        }

        // Every position except 0 is an order row; 1 is the value of ITEM_TYPE.
        return 1;
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the header, while three orders give four
        // positions.
        return orders.isEmpty() ? 0 : orders.size() + 1;
    }

    @Override
    public void onViewRecycled(AbsViewHolder holder) {
        super.onViewRecycled(holder);
        if (ITEM_TYPE == holder.getViewType()) {
            HistoryOrderViewHolder historyOrderViewHolder = (HistoryOrderViewHolder) holder;
            holder.itemView.setOnClickListener(null);
            historyOrderViewHolder.removeStateListener();
            historyOrderViewHolder.unsubscribe();
        }
    }

    /**
     * Loads the order once its view is attached and stops loading once it is detached.
     */
    private View.OnAttachStateChangeListener getOnAttachStateChangeListener(HistoryOrderViewHolder historyOrderViewHolder) {
        return new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                loadOrder(historyOrderViewHolder);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // Stays, so a row that reattaches without a rebind is loaded or shown again.
                historyOrderViewHolder.unsubscribe();
            }
        };
    }

    void loadOrder(HistoryOrderViewHolder holder) {
        int position = holder.getPositionInAdapter() - 1; // Minus header
        if (position < 0 || position >= orders.size()) {
            return;
        }

        Order order = orders.get(position);
        // Reloads when the order is not cached, or when it is cached with no items and loading is
        // not blocked.
        if (!order.hasCachedOrder() || (order.isItemsEmpty() && !blockRequests)) {
            // Taken before the reload so the callback can tell whether the reload changed the
            // hash.
            String currentHash = order.hash;
            holder.setSubscription(order.reload()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(reloadedOrder -> {
                        updateOrderHash(order, currentHash);
                        setOrderLocation(order);
                        holder.bindData(order);
                    }, throwable -> loadingErrorListener.onLoadingError(throwable)));
        } else {
            // A load stopped on detach may have filled the order already.
            holder.bindData(order);
        }
    }

    /**
     * Does nothing when the hash is unchanged; otherwise it finds the session history entry with
     * the same id by linear scan and stores the new hash there.
     */
    private void updateOrderHash(Order order, String oldHash) {
        String newHash = order.hash;
        if (!StringUtils.areEqual(oldHash, newHash)) {
            OrderHistory history = UserSession.getCurrent().orderHistory;
            String orderId = order.orderId;
            OrderHistory.HistoryOrder historyOrder = null;
            for (OrderHistory.HistoryOrder o : history.orders) {
                if (o.id.equals(orderId)) {
                    historyOrder = o;
                    break;
                }
            }
            historyOrder.hash = newHash;
        }
    }

    /**
     * Sets price info from the location id and replaces the order's location with the session's
     * matching Location2 when findLocation returns one.
     */
    private void setOrderLocation(Order order) {
        String locationId = order.location.locationId;
        order.priceInfo = new PaymentSource(locationId, null);

        Location2 location = UserSession.getCurrent().location.findLocation(locationId, true);
        if (location != null) {
            order.location = location;
        }
    }

    /**
     * Affects only later loadOrder calls; loads already running go on.
     */
    void blockLoadingOrders(boolean blockRequests) {
        this.blockRequests = blockRequests;
    }

    /**
     * Both callbacks receive the order bound to the row that was clicked.
     */
    interface OrderClickListener {
        void onOrderClick(Order order);

        void onRateOrder(Order order);
    }

    interface LoadingErrorListener {
        void onLoadingError(Throwable throwable);
    }
}
