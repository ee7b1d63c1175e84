/*
 * Receives the sorted item list for a Recommended instance, appends it and records the first
 * item's quantity as topValue; null or empty lists leave both unchanged.
 */
package unnamed;

import java.util.List;

final class ItemsLoadedCallback implements Consumer {
    private final Recommended itemSet;

    ItemsLoadedCallback(Recommended itemSet) {
        this.itemSet = itemSet;
    }

    @Override
    public final void accept(Object obj) {
        Recommended itemSet = this.itemSet;
        List list = (List) obj;
        if (list != null && !list.isEmpty()) {
            itemSet.items.addAll(list);
            itemSet.topValue = itemSet.items.get(0).quantity;
        }
    }
}
