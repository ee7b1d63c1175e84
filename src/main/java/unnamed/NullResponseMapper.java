package unnamed;

/**
 * Stateless mapper that discards its input and always returns null.
 */
final class NullResponseMapper implements fcg {

    static final fcg INSTANCE = new NullResponseMapper();

    private NullResponseMapper() {
    }

    @Override
    public final Object a(Object obj) {
        return null;
    }
}
