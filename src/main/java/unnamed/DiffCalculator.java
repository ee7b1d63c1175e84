/*
 * Puts the Differ interface on top of DiffUtil: it wraps the callback, computes the diff with move
 * detection on, and wraps the result.
 */
package unnamed;

import android.support.v7.util.DiffUtil;

public final class DiffCalculator implements Differ {

    @Override
    public final Differ.DiffResult calculateDiff(Differ.DiffCallback adapter) {
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                new DiffCallbackAdapter(this, adapter),
                true
        );
        return new DiffResultWrapper(this, result);
    }
}
