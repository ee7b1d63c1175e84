/*
 * Tells DiffUtil how two lists of ranked menu entries differ. Entries count as the same item only
 * when both lists belong to the same category and the item ids match. Contents match when rank and
 * quantity are unchanged, and a null list counts as empty.
 */
package unnamed;

import android.support.v7.util.DiffUtil;

import java.util.List;

/**
 * Diff callback for menu item entries
 */

public final class MenuItemDiffCallback extends DiffUtil.Callback
{
    private final List<MenuItemEntry> oldItems;
    private final List<MenuItemEntry> newItems;
    private final int        oldCategory;
    private final int        newCategory;

    public MenuItemDiffCallback(List<MenuItemEntry> oldEntries, List<MenuItemEntry> newEntries, int oldGroup, int newGroup)
    {
        oldItems = oldEntries;
        newItems = newEntries;
        oldCategory = oldGroup;
        newCategory = newGroup;
    }

    @Override
    public final int getOldListSize()
    {
        return oldItems == null ? 0 : oldItems.size();
    }

    @Override
    public final int getNewListSize()
    {
        return newItems == null ? 0 : newItems.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldPos, int newPos)
    {
        // A category change makes every pair differ, so DiffUtil reports the whole list as removed
        // and reinserted.
        return oldCategory == newCategory &&
               getIdAt(oldItems, oldPos).equals(getIdAt(newItems, newPos));
    }

    @Override
    public final boolean areContentsTheSame(int oldPos, int newPos)
    {
        return getRankAt(oldItems, oldPos) == getRankAt(newItems, newPos) &&
               getVersionAt(oldItems, oldPos) == getVersionAt(newItems, newPos);
    }

    @Override
    public final Object getChangePayload(int oldPos, int newPos)
    {
        // The payload is a Boolean that is true only when the rank grew: rank 3 to 5 gives true,
        // while 5 to 3 or 4 to 4 gives false.
        return getRankAt(oldItems, oldPos) < getRankAt(newItems, newPos);
    }

    private static int getRankAt(final List<MenuItemEntry> list, int i)
    {
        return getEntryAt(list, i).rank;
    }

    private static String getIdAt(final List<MenuItemEntry> list, int i)
    {
        return getEntryAt(list, i).item.itemId;
    }

    private static MenuItemEntry getEntryAt(final List<MenuItemEntry> list, int i)
    {
        return list.get(i);
    }

    /**
     * Quantity stands in as the version, so a quantity change alone makes the contents differ.
     */
    private static int getVersionAt(final List<MenuItemEntry> list, int i)
    {
        return getEntryAt(list, i).item.quantity;
    }
}
