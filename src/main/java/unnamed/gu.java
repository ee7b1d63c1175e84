package unnamed;

import android.support.v4.util.LongSparseArray;

/**
 * LongSparseArray with b(i) as valueAt and b() as size.
 */
public final class gu<E> extends LongSparseArray<E> {
    public final E b(int index) {
        return valueAt(index);
    }

    public final int b() {
        return size();
    }
}
