/*
 * Lists the basket's offers with name and amount and, for offers that can be switched off, a
 * checkbox row that toggles the offer's disabled flag. While attached, the adapter follows
 * offers.getChanges on the main thread and maps tagged changes to notify calls. A row click flips
 * the flag on the shared Offer and pushes a tag-3 change for that index into the stream the
 * adapter listens to. Recycling resets the handler, checkbox and styling because bindData only
 * sets these on the toggle path.
 */
package com.raldador.screen.checkout.basket;

import com.raldador.R;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.raldador.common_ui.adapter.AbsViewHolder;

import unnamed.CurrencyFormatter;
import unnamed.Offer;
import unnamed.OfferList;
import unnamed.TaggedValue;
import unnamed.DisabledStyle;
import rx.Subscription;
import unnamed.MainThreadScheduler;
import unnamed.EmptyAction2;

public class BasketOffersAdapter extends RecyclerView.Adapter<BasketOffersAdapter.OfferViewHolder> {

    private LayoutInflater inflater;

    /**
     * Shared with the click handlers: they both read and modify offers through this reference, and
     * its changed flag feeds into bindData.
     */
    private OfferList offers;

    /**
     * Assigned on attach and read on detach, so a detach is expected to follow an attach.
     */
    private Subscription changesSubscription;

    public BasketOffersAdapter(Context context, OfferList offers) {
        this.inflater = LayoutInflater.from(context);
        this.offers = offers;
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OfferViewHolder(inflater.inflate(2130968629, parent, false));
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        Offer offer = offers.getOffer(position);
        holder.bindData(offer);
    }

    @Override
    public void onViewRecycled(OfferViewHolder holder) {
        super.onViewRecycled(holder);
        holder.itemView.setOnClickListener(null);
        // bindData's non-toggle path hides the checkbox but leaves styling and any click handler
        // alone, so resetting here makes a recycled row start plain.
        holder.disableCheckBox.setVisibility(View.GONE);

        DisabledStyle.clear(holder.nameLine1TextView);
        DisabledStyle.clear(holder.priceTextView);
    }

    @Override
    public int getItemCount() {
        // Counts the offers list directly, while getOffer(position) supplies the rows; both must
        // index the same list.
        return offers.offers.size();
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

    private void subscribeForChanges() {
        changesSubscription = offers.getChanges()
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

    public class OfferViewHolder extends AbsViewHolder {

        @BindView(R.id.item_hunger_item_nameLine1TextView)
        TextView nameLine1TextView;
        @BindView(R.id.item_hunger_item_priceTextView)
        TextView priceTextView;

        @BindView(R.id.item_basket_offer_disableCheckbox)
        CheckBox disableCheckBox;

        public OfferViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(Offer offer) {
            // Name
            nameLine1TextView.setText(offer.name);
            // Price
            priceTextView.setText(CurrencyFormatter.formatCurrencyString(offer.amount));

            // Example: with canDisable true, changed false and disabled false the checkbox stays
            // hidden and no click handler is set. With canDisable true and disabled true it is
            // shown unchecked, with the disabled style applied.
            if (offer.canDisable && (offers.changed || offer.disabled)) {
                disableCheckBox.setVisibility(View.VISIBLE);
                // A checked box means the offer is active, so it shows the inverse of the disabled
                // flag.
                disableCheckBox.setChecked(!offer.disabled);

                // set or clear the disabled styling
                if (offer.disabled) {
                    DisabledStyle.apply(nameLine1TextView);
                    DisabledStyle.apply(priceTextView);
                } else {
                    DisabledStyle.clear(nameLine1TextView);
                    DisabledStyle.clear(priceTextView);
                }

                itemView.setOnClickListener(v -> {
                    // disabled | enabled >> enabled | disabled
                    int offerIndex = getPositionInAdapter();
                    if (offerIndex == RecyclerView.NO_POSITION) {
                        return;
                    }

                    final OfferList offers2 = offers;
                    final Offer offerItem = BasketOffersAdapter.this.offers.getOffer(offerIndex);

                    // indexOf relies on Offer equality; -1 means the offer is no longer in the
                    // list and nothing is toggled.
                    int itemIndex = offers2.offers.indexOf(offerItem);
                    if (-1 != itemIndex) {
                        offerItem.disabled = !offerItem.disabled;
                        // Tag 3 with start itemIndex and 1 hits the subscription's changed branch,
                        // giving notifyItemRangeChanged(itemIndex, 1) for this single row.
                        offers2.getChanges().onNext(new TaggedValue(3, itemIndex, 1));
                    }
                });
            } else {
                disableCheckBox.setVisibility(View.GONE);
            }
        }
    }

}
