package unnamed;

import android.util.SparseArray;
import android.view.View;

final class ViewHolderCache {
    final LookupMap<View, ViewValues> transitionValues;
    final SparseArray<View> viewIds;
    final LongLookupMap<View> itemIdViews;
    final LookupMap<String, View> namedViews;

    ViewHolderCache() {
        this.transitionValues = new LookupMap<View, ViewValues>();
        this.viewIds = new SparseArray<View>();
        this.itemIdViews = new LongLookupMap<View>();
        this.namedViews = new LookupMap<String, View>();
    }
}
