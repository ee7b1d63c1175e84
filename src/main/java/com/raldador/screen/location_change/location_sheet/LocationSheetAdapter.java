/*
 * Shows a list of PaymentSource items as inflated rows in a RecyclerView and reports the item in a
 * tapped row to an optional listener.
 */
package com.raldador.screen.location_change.location_sheet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import unnamed.PaymentSource;

public final class LocationSheetAdapter extends RecyclerView.Adapter<SourceViewHolder> {
    private final LayoutInflater inflater;
    /**
     * The list is kept by reference and not copied, so the adapter reads whatever the caller's
     * list holds.
     */
    private final List<PaymentSource> sources;
    private OnSourceClickListener clickListener;

    LocationSheetAdapter(Context context, List<PaymentSource> sources) {
        this.inflater = LayoutInflater.from(context);
        this.sources = sources;
    }

    @Override
    public final SourceViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new SourceViewHolder(inflater.inflate(2130968639, parent, false));
    }

    @Override
    public final void onBindViewHolder(final SourceViewHolder holder, final int position) {
        final PaymentSource source = sources.get(position);
        holder.bind(source);
        // The listener is read at click time, so one set after binding still receives clicks. The
        // click is ignored while no listener is set.
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onSourceClick(source);
            }
        });
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return sources == null ? 0 : sources.size();
    }

    final void setOnSourceClickListener(OnSourceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnSourceClickListener {
        void onSourceClick(PaymentSource source);
    }
}
