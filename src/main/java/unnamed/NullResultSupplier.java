/*
 * Shared stateless function that maps every input to null; the private constructor makes INSTANCE
 * its only instance.
 */
package unnamed;

public final class NullResultSupplier implements Function {
    public static final Function INSTANCE = new NullResultSupplier();

    private NullResultSupplier() {
    }

    @Override
    public final Object apply(Object ignored) {
        return null;
    }
}
