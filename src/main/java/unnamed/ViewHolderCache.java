/*
 * Groups four lookup tables, created empty and never replaced: per-view values, views by int id,
 * views by long item id and views by name.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;

final class ViewHolderCache {
    final ArrayMap<View, ViewValues> transitionValues;
    final SparseArray<View> viewIds;
    final LongSparseArray<View> itemIdViews;
    final ArrayMap<String, View> namedViews;

    ViewHolderCache() {
        this.transitionValues = new ArrayMap<View, ViewValues>();
        this.viewIds = new SparseArray<View>();
        this.itemIdViews = new LongSparseArray<View>();
        this.namedViews = new ArrayMap<String, View>();
    }
}
