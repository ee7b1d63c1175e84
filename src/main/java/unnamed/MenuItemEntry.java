package unnamed;

/**
 * Menu item paired with its rank for diffing
 */

public final class MenuItemEntry
{
    public MenuItem4 item;
    /**
     * Compared by the diff callback; a change triggers a change payload.
     */
    public int rank;

    public MenuItemEntry(final MenuItem4 item, int rank)
    {
        this.item = item;
        this.rank = rank;
    }
}
