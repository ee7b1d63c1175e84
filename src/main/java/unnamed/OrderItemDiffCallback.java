/*
 * DiffUtil callback that compares two Location2 lists, treating a null list as empty.
 */
package unnamed;

import android.support.v7.util.DiffUtil;

import java.util.List;

public final class OrderItemDiffCallback extends DiffUtil.Callback {

    private final List<Location2> oldList;
    private final List<Location2> newList;

    public OrderItemDiffCallback(List<Location2> oldList, List<Location2> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        String oldLocationId = oldList.get(oldItemPosition).locationId;
        String newLocationId = newList.get(newItemPosition).locationId;
        // Items match only by a non-null, equal locationId, so two rows with null ids never match
        // and are diffed as a removal plus an insertion.
        return oldLocationId != null && oldLocationId.equals(newLocationId);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // When the new list has exactly one item, contents always count as changed, so that row is
        // rebound even if it equals the old one.
        if (getNewListSize() == 1) {
            return false;
        }

        Location2 oldItem = oldList.get(oldItemPosition);
        Location2 newItem = newList.get(newItemPosition);
        return oldItem.equals(newItem);
    }
}
