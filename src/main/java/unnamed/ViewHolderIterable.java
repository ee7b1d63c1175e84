/*
 * Wraps a LongSparseArray of view holders keyed by long so they can be used in for-each loops.
 * Iteration follows index order, which for LongSparseArray is ascending key order. Iterators are
 * read-only, and remove throws UnsupportedOperationException.
 */
package unnamed;

import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ViewHolderIterable implements Iterable<RecyclerView.ViewHolder> {

    /**
     * The array is public, so callers add and remove holders on it directly.
     */
    public final LongSparseArray<RecyclerView.ViewHolder> viewHolders = new LongSparseArray<>();


    final class ViewHolderIterator implements Iterator<RecyclerView.ViewHolder> {

        private int position = 0;

        public final RecyclerView.ViewHolder next() {
            if (hasNext()) {
                // Calling next after the last holder throws NoSuchElementException instead of
                // reading past the end.
                return viewHolders.valueAt(position++);
            }
            throw new NoSuchElementException();
        }

        /**
         * viewHolders.size() is read again on every call, not once at the start.
         */
        public final boolean hasNext() {
            return position < viewHolders.size();
        }

        public final void remove() {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final Iterator<RecyclerView.ViewHolder> iterator() {
        return new ViewHolderIterator();
    }
}
