/*
 * Reduces an array of Boolean values to a single result, e.g. {true, false, true} gives false and
 * an empty array gives true.
 */
package unnamed;

import rx.functions.FuncN;

final class AllTrueCombiner implements FuncN {

    static final FuncN instance = new AllTrueCombiner();

    private AllTrueCombiner() {
        // Use instance
    }

    @Override
    public Object call(Object[] input) {
        boolean result = true;
        for (Object value : input) {
            result = result && (Boolean) value;
        }
        return result;
    }
}
