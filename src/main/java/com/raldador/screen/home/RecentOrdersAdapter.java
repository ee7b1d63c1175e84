/*
 * Feeds orders into a RecyclerView as one kind of cell at a time. cellType picks the cell for
 * every row, onCreateViewHolder builds the matching holder, and each bind hands the row's order to
 * the holder with an optional click callback.
 */
package com.raldador.screen.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.Order;

public class RecentOrdersAdapter extends RecyclerView.Adapter<OrderViewHolder> {
    private final LayoutInflater inflater;
    static final int LAST_ORDER_TYPE = 0;
    static final int RECENT_ORDER_TYPE = 1;
    private List<Order> orders = new ArrayList<>();
    private int cellType = LAST_ORDER_TYPE;
    private OrderClickListener clickListener;

    RecentOrdersAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    void setOnClickListener(OrderClickListener listener) {
        this.clickListener = listener;
    }

    @Override public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type of LAST_ORDER_TYPE gets the last-order layout. Otherwise cellType decides, and a
        // value other than the two constants yields a holder around an empty View.
        return viewType == LAST_ORDER_TYPE
                ? new LastOrderViewHolder(inflater.inflate(2130968637, parent, false))
                : (cellType == RECENT_ORDER_TYPE
                    ? new RecentOrderViewHolder(inflater.inflate(2130968646, parent, false))
                    : new OrderViewHolder(new View(parent.getContext()))
            );
    }

    @Override public void onBindViewHolder(final OrderViewHolder holder, int position) {
        final Order order = orders.get(position);
        holder.bindData(order);

        if (clickListener != null) {
            // The lambda captures this row's order. With no listener set, no click handler is
            // attached here.
            holder.setOnClickListener(v -> clickListener.onOrderClicked(order));
        }
    }

    @Override public int getItemViewType(int position) {
        // Every position returns the same type, so all rows use one cell kind until
        // setItemViewType changes it.
        return cellType;
    }

    @Override public int getItemCount() {
        return orders.size();
    }

    @Override public void onViewRecycled(OrderViewHolder holder) {
        super.onViewRecycled(holder);
        // Drops the click handler so a reused holder does not report the order it showed before.
        holder.setOnClickListener(null);
    }

    void setItemViewType(int type) {
        this.cellType = type;
    }

    public interface OrderClickListener {
        void onOrderClicked(Order order);
    }

    void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    void clearOrders() {
        // Clears the held list object in place; after setOrders this is the same list the caller
        // passed in.
        orders.clear();
    }
}
