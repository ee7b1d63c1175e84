/*
 * Shows the freebie offers held in an ItemList as RecyclerView rows and keeps the rows in step
 * with that list's change stream. While attached to a RecyclerView the adapter subscribes to
 * getChanges on the main thread and turns each tagged change into the matching notify call;
 * detaching ends the subscription. FreebieViewHolder draws each row, and a row click reports the
 * row's current adapter position to an optional listener.
 */
package com.raldador.screen.checkout.basket;

import com.raldador.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.common_ui.adapter.AbsViewHolder;

import unnamed.CurrencyFormatter;
import unnamed.ItemList;
import unnamed.Offer;
import rx.Subscription;
import unnamed.MainThreadScheduler;
import unnamed.EmptyAction2;

public class BasketFreebiesAdapter extends RecyclerView.Adapter<BasketFreebiesAdapter.FreebieViewHolder> {

    /**
     * May be null; onBindViewHolder only attaches a click handler while this is set, so rows bound
     * before a listener is set stay unclickable until rebound.
     */
    private OnItemClickListener itemClickListener;

    private LayoutInflater inflater;

    /**
     * getItemCount reads the size of its items list while rows come from getItem(position), so
     * both must describe the same sequence.
     */
    private ItemList freebies;

    /**
     * Assigned in onAttachedToRecyclerView and read in onDetachedFromRecyclerView, so a detach is
     * expected to follow an attach.
     */
    private Subscription changesSubscription;

    public BasketFreebiesAdapter(Context context, ItemList cart) {
        this.inflater = LayoutInflater.from(context);
        this.freebies = cart;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public FreebieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FreebieViewHolder(inflater.inflate(2130968626, parent, false));
    }

    @Override
    public void onBindViewHolder(FreebieViewHolder holder, int position) {
        Offer item = freebies.getItem(position);
        holder.bindData(item);

        if (null != itemClickListener) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read again at click time instead of reusing the bind-time
                // position, because rows can shift after binding; NO_POSITION means the holder no
                // longer maps to data and the click is dropped.
                final int position2 = holder.getPositionInAdapter();
                if (position2 == RecyclerView.NO_POSITION) {
                    return;
                }
                // The listener field is read when the click happens, so a listener replaced after
                // binding is the one that gets called.
                OnItemClickListener listener = itemClickListener;
                freebies.getItem(position2);
                listener.onItemClick(position2);
            });
        }
    }

    @Override
    public void onViewRecycled(FreebieViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the handler matters because onBindViewHolder only sets one when a listener
        // exists; without this a recycled row could keep an old handler.
        holder.itemView.setOnClickListener(null);
    }

    @Override
    public int getItemCount() {
        return freebies.items.size();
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
     * Change tags map as follows: 3 to changed, 1 to inserted, 2 to removed, 4 to moved, and any
     * other tag is ignored. The change's start is the first position and its end is passed as the
     * second argument, which RecyclerView reads as an item count for the range calls and as the
     * target position for notifyItemMoved.
     */
    private void subscribeForChanges() {
        changesSubscription = freebies.getChanges()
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

        void onItemClick(int position);

    }

    /**
     * Inner (non-static) holder whose three text views are filled by the generated
     * FreebieViewHolder binding.
     */
    public class FreebieViewHolder extends AbsViewHolder {

        @BindView(R.id.item_hunger_item_nameLine1TextView)
        TextView nameLine1TextView;

        @BindView(R.id.item_hunger_item_nameLine2TextView)
        TextView nameLine2TextView;
        @BindView(R.id.item_hunger_item_priceTextView)
        TextView priceTextView;

        public FreebieViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The price line always shows the formatted value 0. The second line depends on the offer:
         * a disabled offer shows a fixed string resource; an offer with options shows the label of
         * the option whose id equals item.option, or an empty string when none matches; an offer
         * without options shows another fixed string resource.
         */
        public void bindData(Offer item) {
            // Name Line 1
            String name = item.name;
            nameLine1TextView.setText(name);

            // Price
            priceTextView.setText(CurrencyFormatter.formatCurrency(0.0F));

            // Name Line 2
            if (item.disabled) {
                nameLine2TextView.setText(this.getContext().getString(2131296902));
            } else {
                if (item.hasOptions()) {
                    Offer.OfferOption selectedOption = null;
                    if (item.hasOptions()) {
                        // Linear scan; the first option with a matching id wins.
                        for (Offer.OfferOption option : item.options) {
                            if (option.id.equals(item.option)) {
                                selectedOption = option;
                                break;
                            }
                        }
                    }
                    if (null != selectedOption) {
                        String label = selectedOption.label;
                        nameLine2TextView.setText(label);
                    } else {
                        nameLine2TextView.setText("");
                    }
                } else {
                    nameLine2TextView.setText(2131297223);
                }
            }
        }

    }

}
