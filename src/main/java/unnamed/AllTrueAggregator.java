/*
 * Folds an array of Boolean values into true only when every element is true, so an empty array
 * gives true.
 */
package unnamed;

import rx.functions.FuncN;

final class AllTrueAggregator implements FuncN {

    static final FuncN instance = new AllTrueAggregator();

    private AllTrueAggregator() {
        // Use instance
    }

    @Override
    public Object call(Object[] bools) {
        boolean result = true;
        for (Object aBool : bools) {
            result = result && (Boolean) aBool;
        }
        return result;
    }
}
