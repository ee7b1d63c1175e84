/*
 * Shows one review card per order id and keeps at most one card expanded, tracked by its id.
 * Tapping a collapsed card moves the expansion to it, refreshes both affected positions and snaps
 * it to the top. The expanded id is saved and restored along with the adapter's own state.
 */
package com.raldador.screen.order_review;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldador.R;
import com.raldador.common_ui.adapter.AbsViewHolder;
import com.raldador.common_ui.adapter.state.AbsStatefulAdapter;

import java.util.List;

import unnamed.CollectionUtils2;
import unnamed.StringUtils;
import unnamed.MathUtils;

public class OrderReviewsAdapter extends AbsStatefulAdapter<OrderReviewsAdapter.RateOrderViewHolder> {

    private static final String EXPANDED_ID = "EXPANDED_ID";

    private List<String> orders;
    /**
     * Id of the expanded order; it survives list replacement, and setOrdersToRate fills it only
     * when it is empty.
     */
    private String expandedId;

    OrderReviewsAdapter() {
    }

    void setOrdersToRate(List<String> orders) {
        // The list is kept by reference, and remove edits it in place.
        this.orders = orders;
        // expand the first order when none is expanded yet
        if (StringUtils.isEmpty(expandedId) && !CollectionUtils2.isEmpty(this.orders) ) {
            this.expandedId = this.orders.get(0);
        }
        notifyDataSetChanged();
    }

    public void remove(String itemId) {
        // Removes only the first occurrence; an id that is not in the list is ignored.
        int index = orders.indexOf(itemId);
        if (index != -1) {
            orders.remove(index);
            notifyItemRemoved(index);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id string is converted by MathUtils.toLong with -1 as the fallback value.
        return MathUtils.toLong(orders.get(position), -1);
    }

    @Override
    public RateOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.order_review_card_view, parent, false);
        return new RateOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RateOrderViewHolder holder, int position) {
        OrderReviewCardView view = (OrderReviewCardView) holder.itemView;
        final String orderId = orders.get(position);
        // A card counts as expanded when its order id equals expandedId.
        view.bind(orderId, StringUtils.isSame(expandedId, orderId));
        // The listener is replaced on every bind, so after recycling it captures this position's
        // order id.
        view.collapsedContentView.setOnClickListener(v -> {
            // The old position is looked up before expandedId changes, so both the newly expanded
            // and the previously expanded cards get rebound.
            int index = orders.indexOf(expandedId);
            expandedId = orderId;
            int newIndex = orders.indexOf(orderId);
            if (newIndex != -1) {
                notifyItemChanged(newIndex);
            }
            if (index != -1) {
                notifyItemChanged(index);
            }
            view.snapCardToTop();
        });
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public void onSave(Bundle bundle) {
        bundle.putString(EXPANDED_ID, expandedId);
        super.onSave(bundle);
    }

    @Override
    public void onRestore(Bundle bundle) {
        // A null bundle clears the expanded id.
        expandedId = bundle != null ? bundle.getString(EXPANDED_ID) : null;
        super.onRestore(bundle);
    }

    static class RateOrderViewHolder extends AbsViewHolder {

        RateOrderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
