/*
 * Holds a computed DiffUtil result and replays its insert, remove, move and change events onto a
 * Differ.ListUpdateCallback2 through a new ListUpdateAdapter.
 */
package unnamed;

import android.support.v7.util.DiffUtil;

final class DiffResultWrapper implements Differ.DiffResult {

    private final DiffCalculator calculator;
    private final DiffUtil.DiffResult result;

    @Override
    public final void dispatchUpdatesTo(Differ.ListUpdateCallback2 callback) {
        DiffCalculator calculator = this.calculator;
        result.dispatchUpdatesTo(new ListUpdateAdapter(calculator, callback));
    }

    DiffResultWrapper(DiffCalculator calculator, DiffUtil.DiffResult result) {
        this.calculator = calculator;
        this.result = result;
    }
}
