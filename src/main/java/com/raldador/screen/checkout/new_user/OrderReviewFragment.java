/*
 * Shows the current order as one scrolling list: its items, then its subtotals, then a total row.
 * This works by chaining two adapters and a view through a MergerAdapter. CheckoutFragment adds
 * this fragment to its side pane on tablets. Views are bound in onCreateView, and the list is
 * filled in onViewCreated from the order current at that moment.
 */
package com.raldador.screen.checkout.new_user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldador.R;
import com.raldador.common_ui.adapter.MergerAdapter;
import com.raldador.screen.checkout.basket.BasketSubtotalsAdapter;
import com.raldador.screen.checkout.basket.OrderTotalView;
import com.raldador.screen.order.BasketOverviewAdapter;

import unnamed.AccountBalanceSubtotalListener;
import unnamed.Order;

/**
 * A Fragment which handles the UI for displaying the current order's items w/ their subtotal/total.
 */

public class OrderReviewFragment extends Fragment {
    @BindView(R.id.review_recycler_view) RecyclerView recyclerView;

    private Unbinder unbinder;

    public static OrderReviewFragment newInstance() {
        return new OrderReviewFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_final_checkout_review, container, false);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Nested scrolling is off, so the list does not claim scroll gestures from its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The order is read once here, so the adapters are built from this order's items and
        // totals.
        final Order order = Order.getCurrent();
        final BasketOverviewAdapter basketOverviewAdapter =
                new BasketOverviewAdapter(getContext(), order.items);


        final BasketSubtotalsAdapter subtotalsAdapter =
                new BasketSubtotalsAdapter(getContext(), order.totals);

        // Display infobox listener
        subtotalsAdapter.setInfoClickListener(new AccountBalanceSubtotalListener(this));


        // Display follows the order of adding: item rows first, then subtotal rows, then the total
        // view as the last row.
        MergerAdapter mergerAdapter = new MergerAdapter();
        mergerAdapter.addAdapter(basketOverviewAdapter);
        mergerAdapter.addAdapter(subtotalsAdapter);
        mergerAdapter.addView(new OrderTotalView(getContext()));

        recyclerView.setAdapter(mergerAdapter);
    }

    @Override public void onDestroyView() {
        // Nulls the bound list field; a second call would throw from the generated binding.
        unbinder.unbind();

        super.onDestroyView();
    }
}
