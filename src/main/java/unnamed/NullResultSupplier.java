package unnamed;

/**
 * Stateless singleton that maps every input, including null, to null.
 */
public final class NullResultSupplier implements fcg {
    public static final fcg INSTANCE = new NullResultSupplier();

    private NullResultSupplier() {
    }

    @Override
    public final Object a(Object ignored) {
        return null;
    }
}
