/*
 * DiffUtil callback comparing an old and a new list of PaymentSource entries, so an adapter is
 * told only what changed. LocationListConsumer builds it from a snapshot copy and the refreshed
 * list.
 */
package unnamed;

import android.support.v7.util.DiffUtil;

import java.util.List;

final class LocationDiffCallback extends DiffUtil.Callback {
    private final List<PaymentSource> oldList;
    private final List<PaymentSource> newList;

    LocationDiffCallback(List<PaymentSource> oldList, List<PaymentSource> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final int getOldListSize() {
        final List<PaymentSource> oldList = this.oldList;
        // A null list counts as size 0, so diffing against it yields pure insertions or removals.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public final int getNewListSize() {
        final List<PaymentSource> newList = this.newList;
        return newList == null ? 0 : newList.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        PaymentSource oldSource = oldList.get(oldItemPosition);
        PaymentSource newSource = newList.get(newItemPosition);
        // Identity uses the same equals test as content. An entry that is no longer equal is
        // therefore reported as a removal plus an insertion, never as a change.
        return oldSource.equals(newSource);
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        PaymentSource oldSource = oldList.get(oldItemPosition);
        PaymentSource newSource = newList.get(newItemPosition);
        return oldSource.equals(newSource);
    }
}
