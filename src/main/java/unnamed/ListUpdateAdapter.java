/*
 * Relays DiffUtil's list update events to a Differ.ListUpdateCallback2 unchanged, except that
 * change payloads are dropped.
 */
package unnamed;

import android.support.v7.util.ListUpdateCallback;

final class ListUpdateAdapter implements ListUpdateCallback {

    final DiffCalculator calculator;
    final Differ.ListUpdateCallback2 callback;

    ListUpdateAdapter(DiffCalculator calculator, Differ.ListUpdateCallback2 callback) {
        this.calculator = calculator;
        this.callback = callback;
    }

    @Override
    public final void onInserted(int position, int count) {
        callback.onInserted(position, count);
    }

    @Override
    public final void onRemoved(int position, int count) {
        callback.onRemoved(position, count);
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        callback.onMoved(fromPosition, toPosition);
    }

    @Override
    public final void onChanged(int position, int count, Object payload) {
        // The payload is dropped because ListUpdateCallback2.onChanged takes only a position and a
        // count.
        callback.onChanged(position, count);
    }
}
