/*
 * Lists the items of a Cart, with one BasketItemViewHolder per item. The row at position n is
 * bound to items.get(n).
 */
package com.raldador.screen.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.raldador.screen.checkout.basket.BasketItemViewHolder;

import unnamed.Cart;

public class BasketOverviewAdapter extends RecyclerView.Adapter<BasketItemViewHolder> {
    private LayoutInflater inflater;
    private Cart items;

    public BasketOverviewAdapter(Context context, Cart items) {
        // The inflater is taken once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public BasketItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BasketItemViewHolder(inflater.inflate(2130968628, parent, false));
    }

    @Override
    public void onBindViewHolder(BasketItemViewHolder holder, int position) {
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        // The cart is used without a null check, so the constructor needs a non-null Cart. It is
        // stored by reference, and changes to it show only after the adapter is notified.
        return items.size();
    }
}
