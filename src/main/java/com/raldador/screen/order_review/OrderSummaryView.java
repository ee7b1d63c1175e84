/*
 * A RecyclerView that renders an order summary as one MergerAdapter stacking a header view, then
 * item, subtotal and discount adapters, then a footer with the label and the currency-formatted
 * order amount. setOrder rebuilds that stack only when the order id differs from the one last
 * shown, and clears it for a null order or one without items. Add and remove animations use the
 * platform short animation time.
 */
package com.raldador.screen.order_review;

import com.raldador.R;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.raldador.common_ui.adapter.MergerAdapter;
import com.raldador.screen.checkout.basket.BasketOffersAdapter;
import com.raldador.screen.checkout.basket.BasketSubtotalsAdapter;
import com.raldador.screen.order.BasketOverviewAdapter;

import unnamed.Order;
import unnamed.CurrencyFormatter;
import unnamed.StringUtils;

public class OrderSummaryView extends RecyclerView {
    private String orderId;
    private MergerAdapter adapter;

    public OrderSummaryView(Context context) {
        this(context, null);
    }

    public OrderSummaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        itemAnimator.setRemoveDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));

        setItemAnimator(itemAnimator);

        adapter = new MergerAdapter();
        setAdapter(adapter);
    }

    /**
     * Example: calling twice with the same order id leaves the first build in place, even if the
     * items or totals changed. A null or item-less order clears the stack and resets orderId, so
     * the next order with items is compared against null.
     */
    public void setOrder(Order basket) {
        if (basket == null || basket.isItemsEmpty()) {
            clearAdapter();
            orderId = null;
        } else if (!StringUtils.equal(orderId, basket.orderId)) {
            clearAdapter();
            orderId = basket.orderId;

            View header = View.inflate(
                    getContext(),
                    2130968849,
                    null);

            adapter.addView(header);

            BasketOverviewAdapter basketOverviewAdapter = new BasketOverviewAdapter(getContext(), basket.items);
            adapter.addAdapter(basketOverviewAdapter);

            BasketSubtotalsAdapter subtotalsAdapter = new BasketSubtotalsAdapter(getContext(), basket.totals);
            adapter.addAdapter(subtotalsAdapter);

            BasketOffersAdapter offersAdapter = new BasketOffersAdapter(getContext(), basket.discounts);
            adapter.addAdapter(offersAdapter);

            View footer = View.inflate(getContext(), 2130968905, null);

            String total = getContext().getString(2131297161);
            ((TextView) footer.findViewById(R.id.label)).setText(total);

            String amount = CurrencyFormatter.formatCurrency(basket.amount);
            ((TextView) footer.findViewById(R.id.value)).setText(amount);

            adapter.addView(footer);
        }
    }

    /**
     * Walks from the highest index down, so each removeAdapter leaves the indices still to be
     * removed unchanged; with 3 sub-adapters it removes 2, then 1, then 0.
     */
    private void clearAdapter() {
        for (int index = adapter.getSubAdaptersCount() - 1; index >= 0; index--) {
            adapter.removeAdapter(index);
        }
    }
}
