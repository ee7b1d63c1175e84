/*
 * Shows the subtotal rows of an OptionList of order options in a RecyclerView. It picks one of two
 * layouts for each row, depending on whether the row has the "items" type. While the adapter is
 * attached to a RecyclerView, it subscribes to the list's change stream and turns each range event
 * into the matching notify call on the main thread. Detaching ends that subscription. Each holder
 * shows the formatted amount and label. For an "account_balance" row it also shows the info icon
 * and sends taps to the listener held by the adapter.
 */
package com.raldador.screen.checkout.basket;

import com.raldador.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.common_ui.adapter.AbsViewHolder;

import unnamed.CurrencyFormatter;
import unnamed.EmptyAction2;
import unnamed.MainThreadScheduler;
import unnamed.OptionList;
import rx.Subscription;
import unnamed.OrderOption;

public class BasketSubtotalsAdapter
        extends RecyclerView.Adapter<BasketSubtotalsAdapter.SubtotalViewHolder> {

    /**
     * View-type ids returned by getItemViewType and mapped to layouts in onCreateViewHolder.
     */
    private static final int SUBTOTAL_TYPE = 1;
    private static final int SUBTOTAL_ITEM_TYPE = 2;

    private OptionList subtotals;
    private LayoutInflater inflater;
    private Subscription changesSubscription;
    /**
     * Read each time a holder binds, so rows bound before this is set get no click handler until
     * they are bound again.
     */
    private InfoClickListener infoClickListener;

    public BasketSubtotalsAdapter(Context context, OptionList subtotals) {
        this.inflater = LayoutInflater.from(context);
        this.subtotals = subtotals;
    }

    public void setInfoClickListener(InfoClickListener infoClickListener) {
        this.infoClickListener = infoClickListener;
    }

    @Override
    public SubtotalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the plain subtotal layout and type 2 the VAT layout. Passing false lets
        // RecyclerView attach the view itself. Any other type gets an empty View.
        return (SUBTOTAL_TYPE == viewType)
                ? new SubtotalViewHolder(
                inflater.inflate(R.layout.basket_item_subtotal, parent, false)
        )
                : (SUBTOTAL_ITEM_TYPE == viewType)
                ? new SubtotalViewHolder(
                inflater.inflate(R.layout.basket_vat_item_subtotal, parent, false)
        )
                : new SubtotalViewHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(SubtotalViewHolder holder, int position) {
        if (holder.getViewType() != RecyclerView.NO_POSITION) {
            OrderOption subtotalRow = subtotals.get(position);
            holder.bindData(subtotalRow);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A row with the "items" type gets SUBTOTAL_TYPE. Every other row, including
        // "account_balance", gets the VAT layout.
        OrderOption subtotalRow = subtotals.get(position);
        return subtotalRow.hasType("items")
                ? SUBTOTAL_TYPE
                : SUBTOTAL_ITEM_TYPE;
    }

    @Override
    public int getItemCount() {
        // The count comes from the options list directly, while rows are fetched through
        // get(position), so both must describe the same list.
        return subtotals.options.size();
    }

    @Override
    public void onViewRecycled(SubtotalViewHolder holder) {
        super.onViewRecycled(holder);
        // Only layouts with an info image have this field set. Removing the listener keeps a
        // reused holder from reporting the row it showed before.
        if (null != holder.infoImageView) {
            holder.infoImageView.setOnClickListener(null);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The subscription is made anew on each attach and kept in changesSubscription so that a
        // detach can end it.
        subscribeForChanges();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (!changesSubscription.isUnsubscribed()) {
            changesSubscription.unsubscribe();
        }
    }

    private void subscribeForChanges() {
        // The notify calls must run on the main thread, so events are observed there. Errors are
        // passed to EmptyAction2.
        changesSubscription = subtotals.getChanges()
                .observeOn(MainThreadScheduler.get())
                .subscribe(rangeChangeEvent ->
                        {
                            // 3 = changed, 1 = inserted, 2 = removed, 4 = moved
                            if (rangeChangeEvent.matchesTag(3)) {
                                notifyItemRangeChanged(
                                        rangeChangeEvent.start,
                                        rangeChangeEvent.end
                                );
                            } else if (rangeChangeEvent.matchesTag(1)) {
                                notifyItemRangeInserted(
                                        rangeChangeEvent.start,
                                        rangeChangeEvent.end
                                );
                            } else if (rangeChangeEvent.matchesTag(2)) {
                                notifyItemRangeRemoved(
                                        rangeChangeEvent.start,
                                        rangeChangeEvent.end
                                );
                            } else if (rangeChangeEvent.matchesTag(4)) {
                                // For a move, start is the old position and end is the new one.
                                notifyItemMoved(
                                        rangeChangeEvent.start,
                                        rangeChangeEvent.end
                                );
                            }
                        },
                        EmptyAction2.get()
                );
    }

    /**
     * Called when the info icon of an account balance row is tapped, with that row.
     */
    public interface InfoClickListener {
        void onInfoClick(OrderOption subtotalRow);
    }

    /**
     * Its fields are filled by the generated binding. infoImageView stays null for layouts without
     * an info image.
     */
    public class SubtotalViewHolder extends AbsViewHolder {

        @BindView(R.id.price)
        TextView priceTextView;

        @BindView(R.id.name_line1)
        TextView nameLine1TextView;

        @BindView(R.id.info_image)
        ImageView infoImageView;

        SubtotalViewHolder(View view) {
            super(view);
        }

        public void bindData(OrderOption subtotalRow) {
            // The label first comes from the row's text. An "account_balance" row then has it
            // replaced by the localized string resource.
            priceTextView.setText(CurrencyFormatter.formatCurrencyString(subtotalRow.amount));
            nameLine1TextView.setText(subtotalRow.text);

            if (subtotalRow.hasType("account_balance")) {
                nameLine1TextView.setText(
                        getContext().getString(R.string.account_balance)
                );
            }

            // The info image is optional, so only layouts that have it go through the visibility
            // and click logic.
            if (!(null == infoImageView)) {
                if (subtotalRow.hasType("account_balance")) {
                    infoImageView.setVisibility(View.VISIBLE);

                    // With no listener set, the icon is shown but tapping it does nothing.
                    if (!(null == infoClickListener)) {
                        infoImageView.setOnClickListener(
                                view -> infoClickListener.onInfoClick(subtotalRow)
                        );
                    }
                } else {
                    // GONE rather than INVISIBLE, so rows without the icon don't keep its space.
                    infoImageView.setVisibility(View.GONE);
                }
            }
        }
    }

}
