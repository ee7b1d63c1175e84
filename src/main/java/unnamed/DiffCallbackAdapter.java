/*
 * Passes DiffUtil's list-size and item-comparison queries straight to a Differ.DiffCallback, so
 * DiffUtil can diff any lists that callback describes.
 */
package unnamed;

import android.support.v7.util.DiffUtil;

final class DiffCallbackAdapter extends DiffUtil.Callback {

    final DiffCalculator calculator;
    final Differ.DiffCallback callback;

    DiffCallbackAdapter(DiffCalculator calculator, Differ.DiffCallback callback) {
        this.calculator = calculator;
        this.callback = callback;
    }

    @Override
    public final int getOldListSize() {
        return callback.getOldListSize();
    }

    @Override
    public final int getNewListSize() {
        return callback.getNewListSize();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return callback.areItemsTheSame(oldItemPosition, newItemPosition);
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return callback.areContentsTheSame(oldItemPosition, newItemPosition);
    }

    @Override
    public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Always null, so DiffUtil reports content changes with no payload. ListUpdateAdapter
        // ignores payloads in any case.
        return null;
    }
}
