/*
 * Shared two-argument function that ignores both inputs and returns false; ItemList passes it to
 * its list diff.
 */
package unnamed;

final class ConstantFalseSupplier implements BiFunction {

    static final BiFunction INSTANCE = new ConstantFalseSupplier();

    @Override
    public final Object apply(Object obj, Object obj2) {
        return ItemList.alwaysFalse();
    }

    private ConstantFalseSupplier() {
    }
}
