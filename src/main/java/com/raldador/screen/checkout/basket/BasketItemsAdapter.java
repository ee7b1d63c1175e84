/*
 * Lists the cart's menu items in a RecyclerView, with an optional click handler per row and a
 * remove button on rows whose layout has one. Rows come from Cart.get and Cart.size. While
 * attached, the adapter follows the cart's getHistory stream on the main thread and turns each
 * tagged change into a notify call; detaching ends that subscription. A row click reports the item
 * and its row view, and a remove click calls removeOne on the cart before telling the optional
 * remove listener.
 */
package com.raldador.screen.checkout.basket;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.Cart;
import unnamed.MenuItem2;
import rx.Subscription;
import unnamed.MainThreadScheduler;
import unnamed.EmptyAction2;

public class BasketItemsAdapter extends RecyclerView.Adapter<BasketItemViewHolder> {

    private OnItemClickListener itemClickListener;

    private OnItemRemoveClickListener itemRemoveClickListener;

    private LayoutInflater inflater;

    private Cart items;

    /**
     * Assigned on attach and read on detach, so a detach is expected to follow an attach.
     */
    private Subscription changesSubscription;

    public BasketItemsAdapter(Context context, Cart cart) {
        this.inflater = LayoutInflater.from(context);
        this.items = cart;
    }

    /**
     * Package-private; a row gets a click handler only if this listener is set when the row is
     * bound.
     */
    void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    void setItemRemoveClickListener(OnItemRemoveClickListener listener) {
        itemRemoveClickListener = listener;
    }

    @Override
    public BasketItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BasketItemViewHolder(inflater.inflate(2130968627, parent, false));
    }

    @Override
    public void onBindViewHolder(BasketItemViewHolder holder, int position) {
        MenuItem2 item = items.get(position);
        holder.bindData(item);

        if (null != itemClickListener) {
            holder.itemView.setOnClickListener(v -> {
                final int position2 = holder.getPositionInAdapter();
                // -1 is RecyclerView.NO_POSITION: the holder no longer maps to a cart entry, so
                // the click is ignored.
                if (-1 != position2) {
                    itemClickListener.onItemClick(items.get(position2), holder.getItemView());
                }
            });
        }

        // removeBtn is null-checked because its view binding uses the optional lookup.
        if (null != holder.removeBtn) {
            holder.removeBtn.setOnClickListener(v -> {
                final int position1 = holder.getPositionInAdapter();
                if (-1 != position1) {
                    MenuItem2 item1 = items.get(position1);
                    // The cart is changed before the remove listener runs, so the listener is
                    // called after removeOne has been applied.
                    items.removeOne(item1);

                    if (null != itemRemoveClickListener) {
                        itemRemoveClickListener.onItemRemoveClick(item1);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewRecycled(BasketItemViewHolder holder) {
        super.onViewRecycled(holder);

        // Both handlers are cleared because binding only sets them conditionally; otherwise a
        // recycled row could keep a callback from an earlier bind.
        holder.itemView.setOnClickListener(null);

        if (null != holder.removeBtn) {
            holder.removeBtn.setOnClickListener(null);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        subscribeForChanges();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (!changesSubscription.isUnsubscribed()) {
            changesSubscription.unsubscribe();
        }
    }

    /**
     * Tag mapping matches the other basket adapters: 3 changed, 1 inserted, 2 removed, 4 moved,
     * any other tag ignored. The change's end is passed as the second argument, which RecyclerView
     * reads as a count for range calls and as a target position for a move.
     */
    private void subscribeForChanges() {
        changesSubscription = items.getHistory()
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(change -> {
                    if (change.matchesTag(3)) {
                        notifyItemRangeChanged(change.start, change.end);
                    } else if (change.matchesTag(1)) {
                        notifyItemRangeInserted(change.start, change.end);
                    } else if (change.matchesTag(2)) {
                        notifyItemRangeRemoved(change.start, change.end);
                    } else if (change.matchesTag(4)) {
                        notifyItemMoved(change.start, change.end);
                    }
                }, EmptyAction2.instance());
    }

    public interface OnItemClickListener {

        void onItemClick(MenuItem2 item, View itemView);

    }

    public interface OnItemRemoveClickListener {

        void onItemRemoveClick(MenuItem2 item);

    }

}
