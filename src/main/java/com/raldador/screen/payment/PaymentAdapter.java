/*
 * Base RecyclerView adapter for one kind of payment method. Every row inflates the same layout,
 * the subclass picks the holder type, and the holder draws the payment. The list is kept by
 * reference, so callers that change it must notify the adapter themselves.
 */
package com.raldador.screen.payment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import unnamed.PaymentMethod;

public abstract class PaymentAdapter<B extends PaymentMethod, H extends PaymentViewHolder<B>> extends RecyclerView.Adapter<H> {
    private List<B> payments;
    private final LayoutInflater inflater;
    private DeleteClickListener<B> onDeleteClickListener;

    PaymentAdapter(Context context, List<B> payments) {
        inflater = LayoutInflater.from(context);
        this.payments = payments;
    }

    void setOnDeleteClickListener(DeleteClickListener<B> listener) {
        this.onDeleteClickListener = listener;
    }

    abstract H newHolderInstance(View view);

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        return newHolderInstance(inflater.inflate(2130968651, parent, false));
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        final B payment = payments.get(position);
        holder.bind(payment);

        // The listener captures the row's payment at bind time, so a click reports the payment
        // shown when the row was last bound; with no listener set, none is attached.
        if (onDeleteClickListener != null) {
            holder.setOnClickListener((v) -> onDeleteClickListener.onDelete(payment));
        }
    }

    @Override
    public int getItemCount() {
        return payments == null ? 0 : payments.size();
    }

    public interface DeleteClickListener<B extends PaymentMethod> {
        void onDelete(B payment);
    }
}
